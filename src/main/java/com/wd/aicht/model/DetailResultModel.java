/*
 * Declares no members; it behaves exactly as the ChatSayModel it extends.
 */
package com.wd.aicht.model;

public final class DetailResultModel extends ChatSayModel {
}

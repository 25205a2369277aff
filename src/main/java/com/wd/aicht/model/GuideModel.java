/*
 * Declares no members of its own; everything comes from BaseModel.
 */
package com.wd.aicht.model;

import com.garsafen.base.model.BaseModel;

public final class GuideModel extends BaseModel {
}

/*
 * Holds type constants: the string tag "paint" for drawing, integer 1 for chat and 2 for creation.
 */
package com.wd.aicht.config;

import org.jetbrains.annotations.NotNull;

public final class ChatType {

    @NotNull
    public static final ChatType INSTANCE = new ChatType();

    @NotNull
    public static final String DRAW_TYPE = "paint";

    public static final int CHAT_TYPE = 1;

    public static final int CREATION_TYPE = 2;
}

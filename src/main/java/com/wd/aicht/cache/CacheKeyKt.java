/*
 * Collects the string keys that name cached entries for integral options, subscription data, two
 * category lists and the paint works square tab. The integral options key holds
 * "cache_key_integral_config", which differs from its constant name.
 */
package com.wd.aicht.cache;

import org.jetbrains.annotations.NotNull;

public final class CacheKeyKt {

    @NotNull
    public static final String CACHE_KEY_AI_INTEGRAL_OPTIONS = "cache_key_integral_config";

    @NotNull
    public static final String CACHE_KEY_SUBSCRIBE_DATA = "cache_key_subscribe_data";

    @NotNull
    public static final String CACHE_KEY_CATEGORY_CREATE = "cache_key_category_create";

    @NotNull
    public static final String CACHE_KEY_CATEGORY_FIGURE = "cache_key_category_figure";

    @NotNull
    public static final String CACHE_KEY_CATEGORY_AI_PAINT_WORKS_SQUARE = "cache_key_ai_paint_works_square_tab";
}

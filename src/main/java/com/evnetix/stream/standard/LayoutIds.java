package com.evnetix.stream.standard;

import com.brightermonday.R;

/**
 * Layout resource ids used by this package.
 */
public final class LayoutIds {
    public static final int activity_single_column = R.layout.activity_single_column;
    public static final int tile_hero = R.layout.tile_hero;
}

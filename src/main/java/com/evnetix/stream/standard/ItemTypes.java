package com.evnetix.stream.standard;

/**
 * Item types that can appear in the feed.
 */
public class ItemTypes {

    /**
     * Set in the static block, so neither is a compile-time constant.
     */
    public static final int
        ITEM_TYPE_TILE,
        ITEM_TYPE_GROUP;

    static {
        ITEM_TYPE_TILE = 3;
        ITEM_TYPE_GROUP = 4;
    }

}

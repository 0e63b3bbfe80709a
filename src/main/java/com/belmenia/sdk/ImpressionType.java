package com.belmenia.sdk;

/**
 * Each constant carries a fixed numeric code, which recordImpression sends as a decimal string,
 * e.g. "2000".
 */
public enum ImpressionType {

    /**
     * ImpressionType for stream views.
     */
    IMPRESSION_TYPE_STREAM_VIEW(2000),

    /**
     * ImpressionType for detail views.
     */
    IMPRESSION_TYPE_DETAIL_VIEW(2001),

    /**
     * ImpressionType for in-app views.
     */
    IMPRESSION_TYPE_IN_APP_VIEW(2002);

    private int code;

    ImpressionType(int code) {
        this.code = code;
    }

    protected int getCode() {
        return code;
    }
}

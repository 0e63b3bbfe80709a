/*
 * Parses timestamps shaped like yyyy-MM-dd'T'HH:mm:ss.SSS plus a numeric offset into a Date. Every
 * instance shares one SimpleDateFormat, built once in the static block.
 */
package com.belmenia.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class DateParser {
    private static SimpleDateFormat isoFormat;

    static {
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public Date parse(String input) throws ParseException {
        // The Z pattern expects an offset without a colon, so turn +hh:mm into +hhmm.
        if (input.charAt(input.length() - 3) == ':') {
            StringBuilder inputBuilder = new StringBuilder(input);
            // An ending of +05:30 has ':' at length-3, so deleting it gives +0530.
            inputBuilder.deleteCharAt(input.length() - 3);
            input = inputBuilder.toString();
        }

        return isoFormat.parse(input);
    }
}

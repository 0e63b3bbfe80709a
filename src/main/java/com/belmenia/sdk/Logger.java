/*
 * Logging contract with a tag and message for each of three levels.
 */
package com.belmenia.sdk;

public interface Logger {
    int warn(String tag, String message);
    int error(String tag, String message);
    int debug(String tag, String message);

}

package com.belmenia.sdk;

/**
 * getBaseUrl returns the static field, and this class offers no way to change it.
 */
class ApiConfig {
    private static String baseUrl = "https://api.push-sdk.example";

    protected static String getBaseUrl() {
        return baseUrl;
    }

}

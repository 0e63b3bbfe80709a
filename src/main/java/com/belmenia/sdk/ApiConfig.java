package com.belmenia.sdk;

/**
 * getBaseUrl returns the static field, which PushEngine.startEngine sets from the app's settings.
 */
class ApiConfig {
    private static String baseUrl = "https://api.push-sdk.example";

    protected static String getBaseUrl() {
        return baseUrl;
    }

    protected static void setBaseUrl(String url) {
        baseUrl = url;
    }

}

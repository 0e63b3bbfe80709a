package com.belmenia.sdk;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Calls the SDK's server. Paths are relative to {@link ApiConfig#getBaseUrl()}, e.g.
 * "/v7/devices.json". A status outside 2xx is thrown as {@link HttpStatusException}.
 */
interface ApiClient {

    /**
     * @return the response body as JSON, or null for an empty body.
     */
    JSONObject get(String path) throws IOException;

    /**
     * @return the raw response body.
     */
    String getString(String path) throws IOException;

    JSONObject post(String path, JSONObject body) throws IOException;

    JSONObject put(String path, JSONObject body) throws IOException;
}

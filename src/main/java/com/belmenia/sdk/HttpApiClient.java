/*
 * Sends JSON requests to the SDK server with HttpURLConnection. All four public methods go through
 * request, which builds the URL from ApiConfig's base URL plus the path. It adds Basic
 * authentication from the app id, writes an optional JSON body, and returns the response text.
 * get, post and put turn that text into a JSONObject with toJson, while getString returns it raw.
 * The connection is disconnected on every exit from request.
 */
package com.belmenia.sdk;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ApiClient} over HttpURLConnection. Every request carries the app id as the user name of
 * Basic authentication, with an empty password.
 */
class HttpApiClient implements ApiClient {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String appId;

    HttpApiClient(String appId) {
        this.appId = appId;
    }

    @Override
    public JSONObject get(String path) throws IOException {
        return toJson(request("GET", path, null));
    }

    @Override
    public String getString(String path) throws IOException {
        return request("GET", path, null);
    }

    @Override
    public JSONObject post(String path, JSONObject body) throws IOException {
        return toJson(request("POST", path, body));
    }

    @Override
    public JSONObject put(String path, JSONObject body) throws IOException {
        return toJson(request("PUT", path, body));
    }

    private static JSONObject toJson(String text) throws IOException {
        // An empty body gives null instead of a parse error.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IOException("Response is not a JSON object: " + e.getMessage(), e);
        }
    }

    /**
     * A null path means no device is registered yet, so there is nothing to call.
     */
    private String request(String method, String path, JSONObject body) throws IOException {
        if (path == null) {
            throw new IOException("No device registered for " + method + " request");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            // Timeouts are in milliseconds: 15 s to connect and 30 s to wait for data.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            if (!TextUtils.isEmpty(appId)) {
                // The credential is the app id followed by a colon and nothing else, which is an
                // empty password. NO_WRAP keeps the Base64 on one header line. With no app id, the
                // header is left out.
                String credentials = Base64.encodeToString((appId + ":").getBytes(UTF_8), Base64.NO_WRAP);
                connection.setRequestProperty("Authorization", "Basic " + credentials);
            }
            if (body != null) {
                // The length is taken from the UTF-8 bytes, not the characters, so a body with
                // non-ASCII text still matches the fixed length declared below.
                byte[] bytes = body.toString().getBytes(UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Fixed-length streaming sends the body without buffering it and sets
                // Content-Length. Writing more or fewer bytes than declared fails the request.
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }

            // getResponseCode waits for the reply, so it has to come after the body is written.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // For an error status the body is on the error stream, which may be null, in which
                // case read gives "". For example, a 404 with no body becomes "GET
                // /v7/devices.json returned 404: ".
                String error = read(connection.getErrorStream());
                throw new HttpStatusException(status, method + " " + path + " returned " + status + ": " + error);
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the whole stream and closes it in every case. A null stream gives an empty string.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            // Decoding once, after all chunks are collected, keeps multi-byte characters intact
            // when they are split between two 4096-byte reads.
            return new String(buffer.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}

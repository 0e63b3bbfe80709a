/*
 * IOException that carries an HTTP status code with its message, read through getStatusCode.
 */
package com.belmenia.sdk;

import java.io.IOException;

class HttpStatusException extends IOException {
    private int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

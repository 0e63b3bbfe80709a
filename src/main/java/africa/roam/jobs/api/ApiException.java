/*
 * Checked exception that keeps the failed Retrofit response, so callers can read its HTTP status
 * code and its error body as text.
 */
package africa.roam.jobs.api;

public class ApiException extends Exception {

    private final retrofit2.Response<?> response;

    public ApiException(String message, retrofit2.Response<?> response) {
        super(message);

        this.response = response;
    }

    public String getErrorMessage() throws java.io.IOException {
        return response.errorBody().string();
    }

    public int getStatusCode() {
        return response.code();
    }
}

package africa.roam.jobs.api;

public class ApiException extends Exception {

    private final h.k<?> response;

    /**
     * Both getters read this response, so it must be non-null.
     */
    public ApiException(String message, h.k<?> response) {
        super(message);

        this.response = response;
    }

    public String getErrorMessage() {
        return response.d().j();
    }

    public int getStatusCode() {
        return response.b();
    }
}

package africa.roam.jobs.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The error part of an API response.
 */
public class Error implements Serializable {

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}

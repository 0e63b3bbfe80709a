package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The JSON key is capitalised "Notice". The list is null when absent.
 */
public class Errors {
    @SerializedName("Notice")
    public List<String> notice;
}

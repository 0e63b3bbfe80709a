package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

/**
 * Paging metadata of a listing response: the total count and the link to the next page.
 */
public class Pagination {

    @SerializedName("total")
    public int total;

    @SerializedName("links")
    public Links links;

    public int getTotal() {
        return total;
    }

    public Links getLinks() {
        return links;
    }

    public static class Links {

        @SerializedName("next")
        public String next;

        public String getNext() {
            return next;
        }
    }
}

/*
 * Serializable wrapper for the industry list found under a response's "data" key. The list is set
 * in the constructor and read through getData.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IndustryList implements Serializable{
    @SerializedName("data")
    private List<Industry> data;

    public IndustryList(List<Industry> data) {
        this.data = data;
    }



    public List<Industry> getData() {
        return data;
    }
}

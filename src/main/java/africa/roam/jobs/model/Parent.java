/*
 * A serializable id-and-title pair mapped from the JSON keys "id" and "title".
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Parent implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

}

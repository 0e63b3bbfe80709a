/*
 * Holds the numeric id read from an update response's data object.
 */
package africa.roam.jobs.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemId implements Serializable {

    @SerializedName("id")
    int id;
}

/*
 * JSON body naming one favourite listing by its id string.
 */
package africa.roam.jobs.model.api.profile;

import com.google.gson.annotations.SerializedName;

public class FavouritesRequest {

    @SerializedName("id")
    public String id;

    public FavouritesRequest(String id){
        this.id = id;
    }
}

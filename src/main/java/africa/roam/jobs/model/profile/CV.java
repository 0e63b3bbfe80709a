/*
 * Holds a CV file's path, file name, bucket name and timestamp as strings from matching JSON keys;
 * the two-argument constructor sets only inherited id and title.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

import com.google.gson.annotations.SerializedName;

public class CV extends BaseApiObject {

    @SerializedName("path")
    public String path;

    @SerializedName("file")
    public String file;

    @SerializedName("bucketname")
    public String bucketname;

    @SerializedName("timestamp")
    public String timestamp;

    public CV() {
    }

    public CV(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

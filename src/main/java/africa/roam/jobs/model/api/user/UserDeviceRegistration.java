/*
 * Builds the payload that registers this Android device for a user. The constructor takes the
 * instance id and user id, while the OS name, OS release, manufacturer and model are filled from
 * android.os.Build when the object is created. Gson writes each field under its snake_case key,
 * and the two setters let the ids be replaced before the object is sent.
 */
package africa.roam.jobs.model.api.user;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDeviceRegistration implements Serializable {

    @SerializedName("operating_system")
    String operating_system = "Android";

    @SerializedName("operating_system_version")
    String operating_system_version = Build.VERSION.RELEASE;

    @SerializedName("instance_id")
    String instance_id;

    @SerializedName("user_id")
    String user_id;

    @SerializedName("manufacturer")
    String manufacturer = Build.MANUFACTURER;


    @SerializedName("model")
    String model = Build.MODEL;

    /**
     * The second parameter is stored as user_id; neither id is checked for null or empty here.
     */
    public UserDeviceRegistration(String instance_id, String userid) {
        this.instance_id = instance_id;
        this.user_id = userid;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOperating_system() {
        return operating_system;
    }

    public String getOperating_system_version() {
        return operating_system_version;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}

/*
 * Generic response envelope shared by the API response classes, mapping the JSON keys "error",
 * "meta" and "data" onto public fields with plain getters and setters. Each subclass only fixes
 * the Data type, and Gson fills the typed data field from the payload. Data must be Serializable,
 * so the whole response, which also extends ListingItem, can be serialized.
 */
package africa.roam.jobs.model.api;

import africa.roam.jobs.model.Meta;

import com.google.gson.annotations.SerializedName;
import app.analytics.core.listing.model.ListingItem;

import java.io.Serializable;

public abstract class OneAfricaMediaApiResponse<Data extends Serializable> extends ListingItem implements Serializable {

    @SerializedName("error")
    public Error error;

    @SerializedName("meta")
    public Meta meta;

    /**
     * Typed by each subclass, for example a list of listings or a single profile; it is null when
     * the payload has no "data" key.
     */
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public Error getError() {
        return error;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}

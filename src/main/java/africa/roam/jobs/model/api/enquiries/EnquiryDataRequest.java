/*
 * JSON body for an enquiry, sending a description and the chosen resume id.
 */
package africa.roam.jobs.model.api.enquiries;

import com.google.gson.annotations.SerializedName;

public class EnquiryDataRequest {

    @SerializedName("description")
    public String description;

    @SerializedName("resume_id")
    public String resumeId;

    /**
     * Leaves both fields null; the other constructor sets them directly.
     */
    public EnquiryDataRequest() {
    }

    public EnquiryDataRequest(String description, String resume_id) {
        this.description = description;
        this.resumeId = resume_id;
    }
}

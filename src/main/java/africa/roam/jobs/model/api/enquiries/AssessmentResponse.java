/*
 * Response envelope for an assessment request, whose data carries the record id and the URL of the
 * test to open.
 */
package africa.roam.jobs.model.api.enquiries;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentResponse extends OneAfricaMediaApiResponse<AssessmentResponse.EnquiryResponseData> {

    public static class EnquiryResponseData  implements Serializable {

        public Integer id;

        /**
         * Read from the JSON key "test_url"; the id above has no annotation and so maps to "id".
         */
        @SerializedName("test_url")
        public String testUrl;
    }
}

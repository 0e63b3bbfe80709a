/*
 * Response envelope for an enquiry, whose data carries only the id of the created enquiry.
 */
package africa.roam.jobs.model.api.enquiries;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

import java.io.Serializable;

public class EnquiryResponse extends OneAfricaMediaApiResponse<EnquiryResponse.EnquiryResponseData> {

    public static class EnquiryResponseData  implements Serializable {

        public Integer id;
    }
}

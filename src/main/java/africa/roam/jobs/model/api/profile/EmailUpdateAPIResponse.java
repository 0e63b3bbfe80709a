/*
 * Response envelope whose data is the EmailResponse holding an id.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class EmailUpdateAPIResponse extends OneAfricaMediaApiResponse<EmailResponse> {
}

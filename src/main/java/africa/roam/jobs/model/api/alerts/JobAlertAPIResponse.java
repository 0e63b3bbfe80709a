/*
 * Response envelope whose data is the list of the user's job alerts.
 */
package africa.roam.jobs.model.api.alerts;

import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

import java.util.ArrayList;

public class JobAlertAPIResponse extends OneAfricaMediaApiResponse<ArrayList<JobAlert>> {
}

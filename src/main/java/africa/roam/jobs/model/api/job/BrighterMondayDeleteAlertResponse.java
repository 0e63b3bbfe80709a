/*
 * Response envelope for deleting an alert, whose data is a JobAlert.
 */
package africa.roam.jobs.model.api.job;

import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class BrighterMondayDeleteAlertResponse extends OneAfricaMediaApiResponse<JobAlert> {
}

/*
 * Response envelope whose data is the JobAlertUpdateInfo returned on creating an alert.
 */
package africa.roam.jobs.model.api.job;

import africa.roam.jobs.model.JobAlertUpdateInfo;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class AlertCreateResponse extends OneAfricaMediaApiResponse<JobAlertUpdateInfo> {
}

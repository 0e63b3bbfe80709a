/*
 * Response envelope whose data is a list of AssessmentJobs entries.
 */
package africa.roam.jobs.model.api;

import africa.roam.jobs.model.AssessmentJobs;

import java.util.ArrayList;

public class AssessmentJobResponse extends OneAfricaMediaApiResponse<ArrayList<AssessmentJobs>> {
}

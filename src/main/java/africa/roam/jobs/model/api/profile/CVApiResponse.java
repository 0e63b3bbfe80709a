/*
 * Response envelope whose data is the list of the user's CVs.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;
import africa.roam.jobs.model.profile.CV;

import java.util.ArrayList;

public class CVApiResponse extends OneAfricaMediaApiResponse<ArrayList<CV>> {
}

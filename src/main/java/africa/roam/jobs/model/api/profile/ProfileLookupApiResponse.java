/*
 * Response envelope whose data is the ProfileLookup of form choices.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class ProfileLookupApiResponse extends OneAfricaMediaApiResponse<ProfileLookup> {
}

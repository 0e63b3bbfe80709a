/*
 * Response envelope whose data is the FavouriteResponseId for the update.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class FavouriteUpdateAPIResponse extends OneAfricaMediaApiResponse<FavouriteResponseId> {
}

/*
 * Response envelope whose data is one Listing with its details.
 */
package africa.roam.jobs.model.api.listings;

import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class ListingDetailAPIResponse extends OneAfricaMediaApiResponse<Listing> {
}

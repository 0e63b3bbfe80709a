/*
 * Response envelope whose data splits listings into two ListingWrapper groups.
 */
package africa.roam.jobs.model.api.listings;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

public class ListingAPIResponse extends OneAfricaMediaApiResponse<ListingWrapper> {
}

/*
 * Response envelope whose data is a plain list of featured listings.
 */
package africa.roam.jobs.model.api.listings;

import africa.roam.jobs.model.Listing;
import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

import java.util.ArrayList;

public class FeaturedListingAPIResponse extends OneAfricaMediaApiResponse<ArrayList<Listing>> {
}

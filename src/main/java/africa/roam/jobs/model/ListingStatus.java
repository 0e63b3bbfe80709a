/*
 * Listing status that adds nothing to BaseApiObject and inherits all its members.
 */
package africa.roam.jobs.model;

public class ListingStatus extends BaseApiObject {

}

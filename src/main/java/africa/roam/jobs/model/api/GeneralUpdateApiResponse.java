/*
 * Response envelope whose data holds only the numeric id of the updated item.
 */
package africa.roam.jobs.model.api;

public class GeneralUpdateApiResponse extends OneAfricaMediaApiResponse<ItemId> {
}

package africa.roam.jobs.event.result;

/**
 * Posted when fetching a listing failed.
 */
public class ListingFetchFailedEvent {
}

package africa.roam.jobs.event.result;

/**
 * Posted when a listing was fetched and stored.
 */
public class ListingFetchedEvent {
}

package africa.roam.jobs.event.api;

/**
 * Posted when listings were fetched by id.
 */
public class SavedListingsFetchedEvent {
}

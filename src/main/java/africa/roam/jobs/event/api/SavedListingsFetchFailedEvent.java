package africa.roam.jobs.event.api;

/**
 * Posted when fetching listings by id failed.
 */
public class SavedListingsFetchFailedEvent {
}

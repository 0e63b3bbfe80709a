package africa.roam.jobs.bus.event;

/**
 * Posted when fetching filtered listings failed.
 */
public class ListingsFetchFailedEvent {
}

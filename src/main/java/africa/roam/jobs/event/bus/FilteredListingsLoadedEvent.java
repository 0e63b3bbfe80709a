package africa.roam.jobs.event.bus;

/**
 * Posted when the filtered listings were fetched and stored.
 */
public class FilteredListingsLoadedEvent {
}

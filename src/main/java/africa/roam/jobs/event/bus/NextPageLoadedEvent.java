package africa.roam.jobs.event.bus;

/**
 * Posted when the next page of listings was fetched and stored.
 */
public class NextPageLoadedEvent {
}

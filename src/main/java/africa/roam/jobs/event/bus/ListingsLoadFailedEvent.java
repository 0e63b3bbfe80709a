package africa.roam.jobs.event.bus;

/**
 * Posted when fetching the listings failed.
 */
public class ListingsLoadFailedEvent {
}

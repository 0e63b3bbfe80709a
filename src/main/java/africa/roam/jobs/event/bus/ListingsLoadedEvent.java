package africa.roam.jobs.event.bus;

/**
 * Posted when the listings were fetched and stored.
 */
public class ListingsLoadedEvent {
}

package africa.roam.jobs.event.bus;

/**
 * Asks for the next page of the current listings.
 */
public class LoadNextPageEvent {
}

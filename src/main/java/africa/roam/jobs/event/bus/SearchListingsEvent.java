package africa.roam.jobs.event.bus;

/**
 * Asks for the latest listings.
 */
public class SearchListingsEvent {
}

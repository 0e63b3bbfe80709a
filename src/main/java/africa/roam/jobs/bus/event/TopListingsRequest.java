package africa.roam.jobs.bus.event;

/**
 * Asks for the recommended listings.
 */
public class TopListingsRequest {
}

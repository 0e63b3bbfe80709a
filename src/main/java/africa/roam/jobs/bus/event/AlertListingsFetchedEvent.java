package africa.roam.jobs.bus.event;

/**
 * Posted when the listings of a job alert notification were fetched.
 */
public class AlertListingsFetchedEvent {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when fetching the listings of a job alert notification failed.
 */
public class AlertListingsFetchFailedEvent {
}

package africa.roam.jobs.event.bus;

/**
 * Posted when fetching the next page of listings failed.
 */
public class NextPageFailedEvent {
}

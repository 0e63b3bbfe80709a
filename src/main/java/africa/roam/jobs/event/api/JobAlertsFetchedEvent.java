package africa.roam.jobs.event.api;

/**
 * Posted when the job alerts were fetched.
 */
public class JobAlertsFetchedEvent {
}

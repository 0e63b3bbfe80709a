package africa.roam.jobs.event.api;

/**
 * Posted when fetching the job alerts failed.
 */
public class JobAlertsFetchFailedEvent {
}

package africa.roam.jobs.event.api;

/**
 * Posted when deleting a job alert failed.
 */
public class JobAlertRequestFailedEvent {
}

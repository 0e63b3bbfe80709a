package africa.roam.jobs.event.bus;

/**
 * Posted when creating or updating a job alert failed.
 */
public class AlertAddFailedEvent {
}

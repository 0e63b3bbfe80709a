package africa.roam.jobs.event.bus;

/**
 * Posted when a job alert was created or updated.
 */
public class AlertAddedEvent {
}

package africa.roam.jobs.event.bus;

/**
 * Posted when a job alert was deleted.
 */
public class AlertDeletedEvent {
}

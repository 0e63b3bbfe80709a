package africa.roam.jobs.event.bus;

/**
 * Posted when the saved jobs were fetched and stored.
 */
public class SavedJobsUpdatedEvent {
}

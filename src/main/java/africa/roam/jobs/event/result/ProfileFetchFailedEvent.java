package africa.roam.jobs.event.result;

/**
 * Posted when fetching the profile failed.
 */
public class ProfileFetchFailedEvent {
}

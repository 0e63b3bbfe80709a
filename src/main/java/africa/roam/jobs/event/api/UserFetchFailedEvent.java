package africa.roam.jobs.event.api;

/**
 * Posted when fetching the signed-in user failed.
 */
public class UserFetchFailedEvent {
}

package africa.roam.jobs.event.api;

/**
 * Posted when the signed-in user was fetched.
 */
public class UserFetchedEvent {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when an association was deleted; the profile should be fetched again.
 */
public class ProfileRefreshNeeded {
}

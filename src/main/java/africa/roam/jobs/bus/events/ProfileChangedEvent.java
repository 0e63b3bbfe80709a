package africa.roam.jobs.bus.events;

/**
 * Posted when an education entry was deleted; the profile should be fetched again.
 */
public class ProfileChangedEvent {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when the signed-in user changed.
 */
public class UserChangedEvent {
}

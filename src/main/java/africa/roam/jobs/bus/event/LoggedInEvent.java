package africa.roam.jobs.bus.event;

/**
 * Posted when the sign-in screen accepted a session.
 */
public class LoggedInEvent {
}

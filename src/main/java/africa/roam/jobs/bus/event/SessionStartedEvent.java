package africa.roam.jobs.bus.event;

/**
 * Posted when a session was started by signing in or signing up.
 */
public class SessionStartedEvent {
}

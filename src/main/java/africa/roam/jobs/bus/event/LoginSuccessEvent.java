package africa.roam.jobs.bus.event;

/**
 * Posted when signing in succeeded and the session was stored.
 */
public class LoginSuccessEvent {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when a new account was created and its session stored.
 */
public class LoginSuccess {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when the sign-up request was answered.
 */
public class SignUpSuccess {
}

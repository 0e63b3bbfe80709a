package africa.roam.jobs.bus.event;

/**
 * Asks for a new mobile verification code.
 */
public class ResendVerificationCodeEvent {
}

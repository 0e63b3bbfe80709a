package africa.roam.jobs.event.bus;

/**
 * Posted when no saved credential could be retrieved.
 */
public class CredentialRequestFailedEvent {
}

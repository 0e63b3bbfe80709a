package africa.roam.jobs.bus.event;

/**
 * Posted when a certification was saved.
 */
public class CertificationsSaved {
}

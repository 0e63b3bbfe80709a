package africa.roam.jobs.bus.event;

/**
 * Posted when saving a certification failed.
 */
public class CertificationsSaveFailed {
}

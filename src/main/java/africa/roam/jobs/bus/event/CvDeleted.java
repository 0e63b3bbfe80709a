package africa.roam.jobs.bus.event;

/**
 * Posted when a CV was deleted and the CV list fetched again.
 */
public class CvDeleted {
}

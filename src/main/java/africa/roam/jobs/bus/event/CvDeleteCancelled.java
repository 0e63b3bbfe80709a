package africa.roam.jobs.bus.event;

/**
 * Posted when a CV deletion was cancelled or failed.
 */
public class CvDeleteCancelled {
}

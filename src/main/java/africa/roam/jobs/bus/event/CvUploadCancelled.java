package africa.roam.jobs.bus.event;

/**
 * Posted when a CV upload was cancelled or failed.
 */
public class CvUploadCancelled {
}

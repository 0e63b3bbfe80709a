package africa.roam.jobs.bus.event;

/**
 * Posted when a CV was uploaded and the CV list fetched again.
 */
public class CvUploaded {
}

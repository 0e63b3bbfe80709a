package africa.roam.jobs.data.events;

/**
 * Posted when fetching the CVs failed.
 */
public class ProfileLoadFailed {
}

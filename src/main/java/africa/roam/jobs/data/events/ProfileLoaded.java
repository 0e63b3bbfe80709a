package africa.roam.jobs.data.events;

/**
 * Posted when the signed-in user's CVs were fetched.
 */
public class ProfileLoaded {
}

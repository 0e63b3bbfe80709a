package africa.roam.jobs.data.events;

/**
 * Asks for the signed-in user's CVs.
 */
public class ProfileRequest {
}

package africa.roam.jobs.bus.event;

/**
 * Asks for the signed-in user's saved jobs.
 */
public class ProfileFetchRequest {
}

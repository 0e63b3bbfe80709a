package africa.roam.jobs.bus.event;

/**
 * Asks for the signed-in user's job alerts.
 */
public class CategoriesRequest {
}

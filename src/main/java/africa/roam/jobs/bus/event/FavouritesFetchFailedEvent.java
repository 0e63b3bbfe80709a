package africa.roam.jobs.bus.event;

/**
 * Posted when fetching the saved jobs failed.
 */
public class FavouritesFetchFailedEvent {
}

package africa.roam.jobs.bus.event;

/**
 * Posted by the splash screen at start; refreshes the lookups.
 */
public class StartupEvent {
}

package africa.roam.jobs.event.bus;

/**
 * Posted, sticky, when a new listing filter is being applied.
 */
public class FilterEvent {
}

package africa.roam.jobs.event.bus;

/**
 * Posted when the user picked another country site.
 */
public class CountryChangedEvent {
}

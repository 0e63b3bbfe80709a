package africa.roam.jobs.bus.event;

/**
 * Posted when the server answered that the country site has moved (301).
 */
public class TanzaniaBlockerEvent {
}

package africa.roam.jobs.event.bus;

/**
 * Posted when a portfolio entry was saved.
 */
public class PortfolioSavedEvent {
}

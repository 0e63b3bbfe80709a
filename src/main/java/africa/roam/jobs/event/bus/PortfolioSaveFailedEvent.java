package africa.roam.jobs.event.bus;

/**
 * Posted when saving a portfolio entry failed.
 */
public class PortfolioSaveFailedEvent {
}

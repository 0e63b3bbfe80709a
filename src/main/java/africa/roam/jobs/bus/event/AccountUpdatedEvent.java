package africa.roam.jobs.bus.event;

/**
 * Posted when the account was changed on the server.
 */
public class AccountUpdatedEvent {
}

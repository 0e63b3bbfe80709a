package africa.roam.jobs.bus.event;

/**
 * Asks for the edited account details to be sent to the server.
 */
public class UpdateUserEvent {
}

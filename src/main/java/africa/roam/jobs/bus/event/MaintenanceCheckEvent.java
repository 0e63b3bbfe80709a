package africa.roam.jobs.bus.event;

/**
 * Posted when the server answered that it is under maintenance (503).
 */
public class MaintenanceCheckEvent {
}

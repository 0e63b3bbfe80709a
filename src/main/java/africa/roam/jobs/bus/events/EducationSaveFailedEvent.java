package africa.roam.jobs.bus.events;

/**
 * Posted when saving an education entry failed.
 */
public class EducationSaveFailedEvent {
}

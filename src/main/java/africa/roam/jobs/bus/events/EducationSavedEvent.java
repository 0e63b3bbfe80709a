package africa.roam.jobs.bus.events;

/**
 * Posted when an education entry was saved.
 */
public class EducationSavedEvent {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when adding skills failed.
 */
public class SkillsSaveFailedEvent {
}

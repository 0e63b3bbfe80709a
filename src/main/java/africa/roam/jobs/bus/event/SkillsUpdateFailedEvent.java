package africa.roam.jobs.bus.event;

/**
 * Posted when deleting skills failed.
 */
public class SkillsUpdateFailedEvent {
}

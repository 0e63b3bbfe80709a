package africa.roam.jobs.bus.event;

/**
 * Posted when skills were added.
 */
public class SkillsAdded {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when skills were deleted.
 */
public class SkillsDeleted {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when saving an association failed.
 */
public class AssociationsSaveFailed {
}

package africa.roam.jobs.bus.event;

/**
 * Posted when an association was saved.
 */
public class AssociationsSaved {
}

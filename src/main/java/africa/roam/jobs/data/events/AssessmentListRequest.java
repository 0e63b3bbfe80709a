package africa.roam.jobs.data.events;

/**
 * Asks for the signed-in user's completed assessments.
 */
public class AssessmentListRequest {
}

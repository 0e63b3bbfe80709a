package africa.roam.jobs.event;

/**
 * Asks to apply for a job that needs an assessment: the cover letter, the CV and the listing
 * (sent as the access token of the assessment). No client context is sent with it.
 */
public class AssessmentApplyRequest {

    private String description;
    private String resumeId;
    private String accessToken;
    private String context;

    public AssessmentApplyRequest(String description, String resumeId, String accessToken) {
        this.description = description;
        this.resumeId = resumeId;
        this.accessToken = accessToken;
    }

    public String getDescription() {
        return description;
    }

    public String getResumeId() {
        return resumeId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getContext() {
        return context;
    }
}

package africa.roam.jobs.event;

/**
 * Asks to apply for a job with a cover letter and a CV.
 */
public class ApplyRequest {

    private String description;
    private String resumeId;
    private String jobId;

    public ApplyRequest(String description, String resumeId, String jobId) {
        this.description = description;
        this.resumeId = resumeId;
        this.jobId = jobId;
    }

    public String getDescription() {
        return description;
    }

    public String getResumeId() {
        return resumeId;
    }

    public String getJobId() {
        return jobId;
    }
}

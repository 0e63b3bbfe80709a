/*
 * Gson-mapped description of one assessment tied to a job, built on the API response base class.
 * Its private fields map to snake_case JSON keys and are exposed only through plain getters and
 * setters.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.model.api.OneAfricaMediaApiResponse;

import com.google.gson.annotations.SerializedName;

public class AssessmentJobs extends OneAfricaMediaApiResponse {

    @SerializedName("id")
    private int id;

    @SerializedName("assessment_name")
    private String assessmentName;

    @SerializedName("job_name")
    private String jobName;

    @SerializedName("level")
    private String level;

    /**
     * This is kept as the raw string from the JSON. Unlike Enquiry's date getters, no parsing or
     * reformatting happens here.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("status")
    private String status;


    public String getAssessmentName() {
        return assessmentName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public void setAssessmentName(String assessmentName) {
        this.assessmentName = assessmentName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Wraps one string, set at construction and returned by getJobTitle.
 */
package africa.roam.jobs.event;

public class Company {

    private String jobTitle;

    public Company(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobTitle() {
        return jobTitle;
    }
}

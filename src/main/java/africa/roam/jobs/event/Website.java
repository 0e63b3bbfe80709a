/*
 * Wraps one string, set at construction and returned by getWebsite.
 */
package africa.roam.jobs.event;

public class Website {

    private String website;

    public Website(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }
}

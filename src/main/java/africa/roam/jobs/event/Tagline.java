/*
 * Wraps one string, set at construction and returned by getTagline.
 */
package africa.roam.jobs.event;

public class Tagline {

    private String tagline;

    public Tagline(String tagline) {
        this.tagline = tagline;
    }

    public String getTagline() {
        return tagline;
    }
}

/*
 * Wraps one string, set at construction and returned unchanged by getHeadline.
 */
package africa.roam.jobs.event;

public class Headline {

    private String headline;

    public Headline(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }
}

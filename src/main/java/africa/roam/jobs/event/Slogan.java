/*
 * Wraps one string, set at construction and returned by getSlogan.
 */
package africa.roam.jobs.event;

public class Slogan {

    private String slogan;

    public Slogan(String slogan) {
        this.slogan = slogan;
    }

    public String getSlogan() {
        return slogan;
    }
}

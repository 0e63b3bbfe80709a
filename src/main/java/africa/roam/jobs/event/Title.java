/*
 * Wraps one string, set at construction and returned by getTitle.
 */
package africa.roam.jobs.event;

public class Title {

    private String title;

    public Title(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

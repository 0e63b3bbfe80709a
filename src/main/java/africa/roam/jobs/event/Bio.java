/*
 * Wraps one string; the field is package-private, so same-package code can change it.
 */
package africa.roam.jobs.event;

public class Bio {

    String bio;

    public Bio(String bio) {
        this.bio = bio;
    }

    public String getBio() {
        return bio;
    }
}

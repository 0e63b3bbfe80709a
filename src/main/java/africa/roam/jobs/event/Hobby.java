/*
 * Wraps one string, set at construction and returned by getHobby.
 */
package africa.roam.jobs.event;

public class Hobby {

    private String hobby;

    public Hobby(String hobby) {
        this.hobby = hobby;
    }

    public String getHobby() {
        return hobby;
    }
}

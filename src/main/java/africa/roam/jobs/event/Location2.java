/*
 * Wraps one string; the field is package-private, so same-package code can change it.
 */
package africa.roam.jobs.event;

public class Location2 {

    String location;

    public Location2(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}

/*
 * Wraps one string, set at construction and returned by getDegree.
 */
package africa.roam.jobs.event;

public class Degree {

    private String degree;

    public Degree(String degree) {
        this.degree = degree;
    }

    public String getDegree() {
        return degree;
    }
}

/*
 * Wraps one string, set once in the constructor and returned by getInstitution.
 */
package africa.roam.jobs.event;

public class Institution {

    private String institution;

    public Institution(String institution) {
        this.institution = institution;
    }

    public String getInstitution() {
        return institution;
    }
}

/*
 * Holds a surname and a given name. The constructor takes surname first, so swapping the arguments
 * would silently swap what the two getters return.
 */
package africa.roam.jobs.event;

public class NamePair {

    private String surname;
    private String givenName;

    public NamePair(String surname, String givenName) {
        this.surname = surname;
        this.givenName = givenName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getSurname() {
        return surname;
    }
}

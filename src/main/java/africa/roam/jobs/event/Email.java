/*
 * Wraps one string; the field is package-private, so same-package code can change it.
 */
package africa.roam.jobs.event;

public class Email {

    String email;

    public Email(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

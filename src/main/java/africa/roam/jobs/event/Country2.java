/*
 * Wraps one string; the field is package-private, so same-package code can change it.
 */
package africa.roam.jobs.event;

public class Country2 {

    String country;

    public Country2(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}

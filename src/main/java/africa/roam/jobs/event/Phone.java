/*
 * Wraps one string, set at construction and returned by getPhone.
 */
package africa.roam.jobs.event;

public class Phone {

    private String phone;

    public Phone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}

/*
 * Wraps one string, set at construction and read back through getAddress.
 */
package africa.roam.jobs.event;

public class Address {

    private String address;

    public Address(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}

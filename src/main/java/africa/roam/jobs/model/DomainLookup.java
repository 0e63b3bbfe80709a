/*
 * Immutable holder tying an id and a domain to a country string. All three are set once in the
 * constructor and only read afterwards.
 */
package africa.roam.jobs.model;

public class DomainLookup {

    private String id;
    private String domain;
    private String country;


    public DomainLookup(String id, String domain, String country) {
        this.id = id;
        this.domain = domain;
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }
}

/*
 * Holds a city and a region string; the constructor takes city first, then region.
 */
package africa.roam.jobs.event;

public class CityRegion {

    private String city;
    private String region;

    public CityRegion(String city, String region) {
        this.city = city;
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }
}

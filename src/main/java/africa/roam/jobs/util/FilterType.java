/*
 * Names filter kinds, and toString gives each kind's key, so LOCATION_ENUM gives
 * "location_filter".
 */
package africa.roam.jobs.util;

public enum FilterType {
    LOCATION_ENUM("location_filter"),
    WORK_TYPE_ENUM ("worktype_filter"),
    INDUSTRY_ENUM("industry_filter"),
    FUNCTION_ENUM("function_filter");

    private String value;

    FilterType(String value){
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}

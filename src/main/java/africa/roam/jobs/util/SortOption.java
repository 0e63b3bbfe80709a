/*
 * The two sort orders EnquiryComparator handles. toString returns the short label, such as
 * "name_sort", instead of the constant name.
 */
package africa.roam.jobs.util;

public enum SortOption {

    NAME_ENUM("name_sort"),
    DATE_ENUM("date_sort");

    private String label;

    SortOption(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

}

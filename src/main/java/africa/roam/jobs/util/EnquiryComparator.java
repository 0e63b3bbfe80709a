/*
 * Orders enquiries by job title ignoring case, or by posting date, depending on the SortOption
 * given at construction.
 */
package africa.roam.jobs.util;

import africa.roam.jobs.model.Enquiry;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class EnquiryComparator implements Comparator<Enquiry> {
    private SortOption sortType;

    public EnquiryComparator(SortOption sortType) {
        this.sortType = sortType;
    }

    /**
     * Parses the already formatted posted dates back with the same "dd MMMM yyyy" pattern Enquiry
     * formats with, under the default locale. If either side fails to parse, including the empty
     * string Enquiry returns on a bad date, the error is logged and the pair counts as equal.
     */
    private int compareByDate(Enquiry lhs, Enquiry rhs) {
        String dateFormat = "dd MMMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            return sdf.parse(lhs.getPostedAt()).compareTo(sdf.parse(rhs.getPostedAt()));
        } catch (ParseException e) {
            Logger.logWithThrowable(Log.ERROR, "JobEnquiriesAdapter", "An error has occurred", e);
        }
        return 0;
    }

    @Override
    public int compare(Enquiry lhs, Enquiry rhs) {
        switch (sortType) {
            case NAME_ENUM:
                return lhs.getJobTitle().compareToIgnoreCase(rhs.getJobTitle());
            case DATE_ENUM:
                return compareByDate(lhs, rhs);
        }
        return 0;
    }
}

/*
 * Static date helpers for java.util dates and "yyyy-MM-dd" strings: ordering of two such strings,
 * spans between two Dates in whole days, weeks, months and years, and today's date as a string.
 */
package africa.roam.jobs.util;

import android.text.TextUtils;

import app.io.EmptyStub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 extends EmptyStub {

    /**
     * Public and not final, and isBefore and getCurrentDate read it on each call, so reassigning
     * it changes both.
     */
    public static String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * When either string is null or empty the result is true; a parse failure gives false, and so
     * do equal dates.
     */
    public static boolean isBefore(String from, String to) {
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            SimpleDateFormat format = new SimpleDateFormat(DateUtils2.DATE_PATTERN, Locale.ENGLISH);
            try {
                return format.parse(from).before(format.parse(to));
            } catch (final ParseException e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }

    public static Calendar toCalendar(Date in) {
        Calendar c = Calendar.getInstance();
        c.setTime(in);
        return c;
    }

    public static int daysBetween(Date previous, Date current) {
        long previousMilliSeconds = previous.getTime();
        long currentMilliSeconds = current.getTime();
        // Divides the elapsed milliseconds by 86,400,000 and truncates toward zero, so 36 hours
        // gives 1, and a current date earlier than previous gives a negative count.
        long elapsedDays = (currentMilliSeconds - previousMilliSeconds) / (24 * 60 * 60 * 1000);
        return (int) elapsedDays;
    }

    public static int weeksBetween(Date previous, Date current) {
        int days = daysBetween(previous, current);
        // Fewer than seven days, negative spans included, gives 0; 15 days gives 2.
        if (days >= 7) return (days / 7);
        return 0;
    }

    public static int fullMonthsBetween(Date previous, Date current) {
        Calendar cal = Calendar.getInstance();
        Date to;
        // Starts from the earlier date, so the order of the arguments does not matter.
        if (previous.before(current)) {
            cal.setTime(previous);
            to = current;
        } else {
            cal.setTime(current);
            to = previous;
        }

        // Counts month steps until the cursor reaches or passes the later date, then subtracts
        // one. From 1 Jan to 15 Mar it takes three steps, reaching 1 Apr, and returns 2. Equal
        // dates skip the loop and return -1.
        int i;
        for (i = 0; cal.getTime().before(to); i++)
            cal.add(Calendar.MONTH, 1);
        return i - 1;
    }

    public static int monthsDifference(Date previous, Date current) {
        Calendar cal1 = toCalendar(previous), cal2 = toCalendar(current);
        // Years are counted, so a span from March to the following January gives 10, then 9 after
        // the day check.
        int diffMonth = (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12
                + cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH);
        if (cal1.get(Calendar.DATE) > cal2.get(Calendar.DATE)) {
            diffMonth--;
        }
        return diffMonth;
    }

    public static int yearsDifference(Date previous, Date current) {
        Calendar cal1 = toCalendar(previous), cal2 = toCalendar(current);
        int diffYear = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
        // A year is dropped when the later date's month and day come before the earlier one's, so
        // 15 June to 14 June five years on gives 4.
        if ((cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH))
                || (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DATE) > cal2.get(Calendar.DATE))) {
            diffYear--;
        }
        return diffYear;
    }

    /**
     * Today's date is taken in the default time zone.
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());
    }
}

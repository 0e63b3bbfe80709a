/*
 * Checks, under Robolectric, how the app's helpers turn saved alert lists into search parameters
 * and filter maps, order applications by title or date, map server status labels and numbers onto
 * enums, compare dates and word the time spent at a job. Each test builds its model objects from
 * short JSON through Gson, giving only the fields the rule reads. FilterHelper needs a session,
 * which session() makes fresh from the Robolectric application.
 */
package africa.roam.jobs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.DataManagerImpl;
import africa.roam.jobs.api.RemoteConfigImpl;
import africa.roam.jobs.model.CategoryList;
import africa.roam.jobs.model.Enquiry;
import africa.roam.jobs.model.LocationList;
import africa.roam.jobs.model.WorkTypeList;
import africa.roam.jobs.model.profile.Experience;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules behind filtering, sorting applications and reading statuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * Each call builds a new DataManagerImpl over the test application's default shared
     * preferences, with a null last argument, so no test holds on to another test's session
     * object.
     */
    private static ApiSessionStore session() {
        Application app = RuntimeEnvironment.getApplication();
        return new DataManagerImpl(app, PreferenceManager.getDefaultSharedPreferences(app), new RemoteConfigImpl(), null);
    }

    /**
     * Gson reads leniently by default, which is why the JSON in these tests can use unquoted names
     * and single-quoted strings.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void anAlertBecomesSearchParametersWithOneValuePerKind() {
        // Two category ids go in, but the expected job_function value is the single id 5, the
        // second of them. So one value is kept per kind rather than a joined list.
        Map<String, String> params = new FilterHelper(session()).buildSearchParams(
                json("{data:[{id:3},{id:5}]}", CategoryList.class),
                json("{data:[{id:7}]}", LocationList.class),
                json("{data:[]}", WorkTypeList.class));

        assertEquals("5", params.get("job_function"));
        assertEquals("7", params.get("location"));
        // An empty work type list adds no work_type key at all, rather than a key with an empty
        // value.
        assertFalse(params.containsKey("work_type"));
    }

    @Test
    public void theFilterMapAlwaysCarriesTheFourFilterKeys() {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("location", "7");
        tags.put("q", "driver");

        Map<String, String> filters = new FilterHelper(session()).buildFilterMap(tags);

        // Two tags go in and four entries come out.
        assertEquals(4, filters.size());
        assertEquals("7", filters.get("location"));
        assertTrue(filters.containsKey("industry"));
        // industry was not among the tags, yet it is present as a key with a null value. A caller
        // must therefore test the value for null, since containsKey is true.
        assertNull(filters.get("industry"));
    }

    @Test
    public void applicationsSortByTitleIgnoringCaseOrByDate() {
        Enquiry a = json("{job_title:'banker', posted_at:'2018-03-01 10:00:00'}", Enquiry.class);
        Enquiry b = json("{job_title:'Accountant', posted_at:'2018-05-01 10:00:00'}", Enquiry.class);
        Enquiry c = json("{job_title:'cook', posted_at:'2017-12-31 10:00:00'}", Enquiry.class);
        List<Enquiry> list = new ArrayList<>(Arrays.asList(a, b, c));

        // By title, Accountant, banker and cook sort as b, a, c.
        Collections.sort(list, new EnquiryComparator(SortOption.NAME_ENUM));
        assertEquals(Arrays.asList(b, a, c), list);

        // By date the oldest comes first: 2017-12-31 (c), then 2018-03-01 (a), then 2018-05-01
        // (b). This is the reverse of the title order here.
        Collections.sort(list, new EnquiryComparator(SortOption.DATE_ENUM));
        assertEquals(Arrays.asList(c, a, b), list);
        // toString gives the option's key string, not the constant's name.
        assertEquals("date_sort", SortOption.DATE_ENUM.toString());
    }

    @Test
    public void statusesMapFromTheServerValues() {
        // The server's label text maps onto the enum. A label with no constant, such as "All
        // Applicants", gives UNKNOWN rather than null or an exception.
        assertEquals(ApplicationStatus.IN_REVIEW, ApplicationStatus.fromLabel("In Review"));
        assertEquals(ApplicationStatus.UNKNOWN, ApplicationStatus.fromLabel("All Applicants"));
        // RECEIVED and UNKNOWN share one colour, while HIRED and NOT_SUITABLE must differ.
        assertEquals(ApplicationStatus.RECEIVED.getColorRes(), ApplicationStatus.UNKNOWN.getColorRes());
        assertFalse(ApplicationStatus.HIRED.getColorRes() == ApplicationStatus.NOT_SUITABLE.getColorRes());

        // Subscriptions come as numbers: 2 is SUBSCRIBED and 0 is EXPIRED.
        assertEquals(SubscriptionStatus.SUBSCRIBED, SubscriptionStatus.fromValue(2));
        assertEquals(SubscriptionStatus.EXPIRED, SubscriptionStatus.fromValue(0));
    }

    @Test
    public void datesCompareByDayWithEmptyDatesAlwaysEarlier() {
        assertTrue(DateUtils2.isBefore("2018-01-01", "2018-01-02"));
        // The comparison is strict, so the same day is not before itself.
        assertFalse(DateUtils2.isBefore("2018-01-02", "2018-01-02"));
        // Unparsable text gives false, but an empty string gives true. Empty and malformed dates
        // are therefore treated differently.
        assertFalse(DateUtils2.isBefore("not a date", "2018-01-02"));
        assertTrue(DateUtils2.isBefore("", "2018-01-02"));
    }

    @Test
    public void aTimeAtAJobUnderAYearReadsInMonthsAcrossTheNewYear() {
        Experience experience = json("{period_from:'2020-03-15',period_to:'2021-01-20'}", Experience.class);
        // From 2020-03-15 to 2021-01-20 the expected count is (2021 − 2020) × 12 + (1 − 3) = 10
        // months. The year must take part in the count for the month to cross January.
        assertEquals("10 months", experience.getYearsAtJob(RuntimeEnvironment.getApplication()));
    }
}

/*
 * Drives the listing jobs through bus events and real screens against BackendServer. The areas
 * covered are filters, search through the filter screen, paging on scroll, recommendations, the
 * detail screen, favourites, applications, assessments and job alerts. A test posts a request
 * event, or builds a screen that posts one, and waits in AppRule.await for the result event. It
 * then runs the main looper so screens apply the result, and checks the stores or the views.
 * Several checks turn the server to maintenance to show that a screen still lists what the stores
 * kept from an earlier fetch.
 */
package africa.roam.jobs.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.bus.event.AlertListingsFetchedEvent;
import africa.roam.jobs.bus.event.CategoriesRequest;
import africa.roam.jobs.bus.event.FavouritesFetchFailedEvent;
import africa.roam.jobs.bus.event.ProfileFetchRequest;

import africa.roam.jobs.data.events.AssessmentListRequest;
import africa.roam.jobs.event.AlertSubscription;
import africa.roam.jobs.event.ApplyRequest;
import africa.roam.jobs.event.AssessmentApplyRequest;
import africa.roam.jobs.event.Email;
import africa.roam.jobs.event.JobAlertHolder;
import africa.roam.jobs.event.Location2;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.event.FavouriteChanged;
import africa.roam.jobs.event.AssessmentApplicationRefused;
import africa.roam.jobs.event.AssessmentJobsFetched;
import africa.roam.jobs.event.ApplicationsFetchFailed;
import africa.roam.jobs.event.ApplicationsFetched;
import africa.roam.jobs.event.ApplicationsRequest;
import africa.roam.jobs.event.StringMap;
import africa.roam.jobs.event.bus.AlertAddedEvent;
import africa.roam.jobs.event.bus.SavedJobsUpdatedEvent;
import africa.roam.jobs.event.bus.AlertDeletedEvent;
import africa.roam.jobs.event.bus.FilteredListingsLoadedEvent;
import africa.roam.jobs.event.api.JobAlertsFetchedEvent;
import africa.roam.jobs.event.result.ListingFetchedEvent;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.service.fcm.JobsMessagingService;
import africa.roam.jobs.event.bus.ListingsLoadedEvent;
import africa.roam.jobs.event.bus.NextPageLoadedEvent;
import africa.roam.jobs.ui.FilterActivity;
import africa.roam.jobs.ui.FindActivity;
import africa.roam.jobs.ui.ShowAlertDetailActivity;
import africa.roam.jobs.ui.ShowJobListingActivity;
import africa.roam.jobs.util.FilterType;
import shared.common.core.model.listing.ListingType;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brightermonday.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * The listing jobs: filter, detail, favourites, applications, assessments and job alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingJobsTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void aFilterKeepsOnlyTheMatchingListings() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        // StringMap carries raw filter query parameters; location 1 keeps four listings here.
        params.put("location", "1");
        rule.post(new StringMap(params));
        rule.await(FilteredListingsLoadedEvent.class);

        // A TreeSet sorts the ids, so the assertion does not depend on the order the server
        // returns.
        TreeSet<String> ids = new TreeSet<>();
        for (Listing listing : rule.session().getListings()) {
            ids.add(listing.getId());
        }
        assertEquals("[1001, 1002, 1008, 1012]", ids.toString());
    }

    @Test
    public void aSearchWithoutMatchesShowsNoResultsAndTheNextSearchItsOwn() throws Exception {
        rule.session().saveUserId("ke");
        ActivityController<FindActivity> find = Robolectric.buildActivity(FindActivity.class).setup();
        rule.await(ListingsLoadedEvent.class);

        // search returns only after FilteredListingsLoadedEvent and a looper run, so the empty
        // view and counter already show this search's result.
        search(find, "astronaut");
        View empty = find.get().findViewById(R.id.fragment_job_find_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(rule.app.getString(R.string.no_search_results_title),
                ((TextView) empty.findViewById(R.id.list_empty_title)).getText().toString());
        assertEquals(rule.app.getString(R.string.no_search_results_description),
                ((TextView) empty.findViewById(R.id.list_empty_description)).getText().toString());
        assertEquals("0 jobs found", ((TextView) find.get().findViewById(R.id.results_filter_counter)).getText().toString());

        // A matching search after an empty one must hide the empty view again and update the
        // counter.
        search(find, "accountant");
        assertEquals(View.GONE, find.get().findViewById(R.id.fragment_job_find_empty).getVisibility());
        assertEquals("1 jobs found", ((TextView) find.get().findViewById(R.id.results_filter_counter)).getText().toString());
    }

    @Test
    public void theSearchListLoadsTheNextPageWhenScrolledPastItsEnd() throws Exception {
        rule.session().saveUserId("ke");
        ActivityController<FindActivity> find = Robolectric.buildActivity(FindActivity.class).setup();
        rule.await(ListingsLoadedEvent.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = find.get().findViewById(R.id.fragment_job_find_recyclerview);
        // Item count of the first page, compared after the next page arrives.
        int firstPage = list.getAdapter().getItemCount();

        // a fling lands beyond the row that asks for more
        list.scrollBy(0, 100000);
        list.scrollBy(0, 100000);
        rule.await(NextPageLoadedEvent.class);
        ShadowLooper.idleMainLooper();
        // The next page is appended to the same adapter, so the count grows past the first page.
        assertTrue(list.getAdapter().getItemCount() > firstPage);
    }

    @Test
    public void theRecommendedListingsLeadWithTheFeaturedOne() throws Exception {
        rule.session().saveUserId("ke");
        Robolectric.buildActivity(FindActivity.class, FindActivity.createIntentWithRecommended(rule.app, true)).setup();
        // Two ListingsLoadedEvent answers are awaited before the store is read, so getListings
        // holds the later one.
        rule.await(ListingsLoadedEvent.class);
        rule.await(ListingsLoadedEvent.class);

        Listing first = rule.session().getListings().get(0);
        assertEquals("1002", first.getId());
        // The lead listing is 1002 and carries FEATURED's id, 2.
        assertEquals(ListingType.FEATURED.getId(), first.getListingTypeId());
    }

    /**
     * Opens the filter screen from the search tab, types the keyword and searches; the main screen
     * is stopped while the filter screen shows and comes back when it closes.
     */
    private void search(ActivityController<FindActivity> find, String keyword) throws InterruptedException {
        // The click starts FilterActivity; its intent is taken from the shadow's queue of started
        // activities and built by hand.
        find.get().findViewById(R.id.filter_button).performClick();
        find.pause().stop();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(find.get()).getNextStartedActivity()).setup().get();
        ((EditText) filter.findViewById(R.id.filter_search_bar)).setText(keyword);
        filter.findViewById(R.id.search_filter_button).performClick();
        // FindActivity comes back through restart and resume, and only then is the filtered result
        // awaited.
        find.restart().resume();
        rule.await(FilteredListingsLoadedEvent.class);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDetailScreenShowsTheFetchedListing() throws Exception {
        // Opens the detail screen for listing 1005 on site ke.
        ShowJobListingActivity screen = Robolectric.buildActivity(ShowJobListingActivity.class,
                ShowJobListingActivity.createIntent(rule.app, "1005", "", "ke")).setup().get();
        // The fetched listing reaches the title view only after the looper runs.
        rule.await(ListingFetchedEvent.class);
        ShadowLooper.idleMainLooper();

        assertEquals("Clinical Officer",
                ((TextView) screen.findViewById(R.id.activity_show_job_listing_title)).getText().toString());
    }

    @Test
    public void aFavouriteIsSavedAndRemovedAgain() throws Exception {
        rule.signUp("amina@example.org", "secret1");

        // The first Nickname on 1003 saves it. ProfileFetchRequest then reloads the profile, whose
        // saved listings start with 1003.
        rule.post(new Nickname("1003"));
        rule.await(FavouriteChanged.class);
        rule.post(new ProfileFetchRequest());
        rule.await(SavedJobsUpdatedEvent.class);
        assertEquals("1003", rule.profileStore().getListings().get(0).getId());

        // offline, the saved jobs tab still shows the stored saved job from its first load
        rule.server.setMaintenance(true);
        // With the server in maintenance the favourites fetch fails, yet the saved tab is built
        // from the stored saved jobs.
        ActivityController<FindActivity> find = Robolectric.buildActivity(FindActivity.class).setup();
        rule.await(FavouritesFetchFailedEvent.class);
        RecyclerView saved = find.get().findViewById(R.id.fragment_job_saved_recyclerview);
        // Waits up to 250 rounds of 20 ms, about 5 seconds, for the saved tab to get its adapter.
        for (int i = 0; i < 250 && saved.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("header row and the saved job", 2, saved.getAdapter().getItemCount());
        // Maintenance is turned off so the second toggle reaches the server.
        rule.server.setMaintenance(false);

        // The same toggle on an already saved 1003 removes it, leaving the saved list empty.
        rule.post(new Nickname("1003"));
        rule.await(FavouriteChanged.class);
        rule.post(new ProfileFetchRequest());
        rule.await(SavedJobsUpdatedEvent.class);
        assertTrue(rule.profileStore().getListings().isEmpty());
    }

    @Test
    public void savedJobsNeedASignedInUser() throws Exception {
        // Signed out, the saved-jobs fetch fails with FavouritesFetchFailedEvent.
        rule.post(new ProfileFetchRequest());
        rule.await(FavouritesFetchFailedEvent.class);
    }

    @Test
    public void anApplicationIsListed() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        rule.post(new ApplyRequest("I would like this job", null, "1002"));
        rule.await(Location2.class);

        rule.post(new ApplicationsRequest());
        rule.await(ApplicationsFetched.class);
        // Exactly one stored application, for listing 1002.
        assertEquals(1, rule.profileStore().getEnquiries().size());
        assertEquals("1002", rule.profileStore().getEnquiries().get(0).getListingId());

        // The Applications tab shows the stored one on its first opening, though its refresh fails.
        rule.server.setMaintenance(true);
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        TabLayout tabs = find.findViewById(R.id.find_tabs);
        // Tab 2 is the Applications tab; selecting it starts a refresh that fails under
        // maintenance.
        tabs.getTabAt(2).select();
        rule.await(ApplicationsFetchFailed.class);
        // The application row shows the title of listing 1002.
        assertEquals("Senior Software Engineer", firstApplicationTitle(find));

        // Back from the search tab, the tab's rebuilt list shows it again.
        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // Reselecting the tab after a looper run rebuilds its list, which must again come from the
        // store.
        tabs.getTabAt(2).select();
        assertEquals("Senior Software Engineer", firstApplicationTitle(find));
    }

    private static String firstApplicationTitle(FindActivity find) throws InterruptedException {
        RecyclerView list = find.findViewById(R.id.fragment_job_applications_recyclerview);
        // Waits up to 100 rounds of 20 ms for an adapter with at least two items: the row ahead of
        // the application and the application itself.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A manual measure and layout create the children; child 1 is the first application row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.getChildAt(1).findViewById(R.id.application_view_job_title)).getText().toString();
    }

    @Test
    public void anAssessmentApplicationGivesTheTestAndIsListed() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        ApiSessionStore session = rule.session();

        // Applying with an assessment to 1004 is answered by Email; afterwards getSelectedLocation
        // holds a link containing /assessments/.
        rule.post(new AssessmentApplyRequest("I would like this job", null, "1004"));
        rule.await(Email.class);
        assertTrue(session.getSelectedLocation(), session.getSelectedLocation().contains("/assessments/"));

        // AssessmentListRequest then finds one assessment job.
        rule.post(new AssessmentListRequest());
        rule.await(AssessmentJobsFetched.class);
        assertEquals(1, session.getAssessmentJobList().size());
    }

    @Test
    public void anAssessmentApplicationForAJobWithoutOneShowsTheServerNotice() throws Exception {
        rule.signUp("amina@example.org", "secret1");

        // Listing 1001 has no assessment, so the refusal event comes back and the server's message
        // is read through getEmail.
        rule.post(new AssessmentApplyRequest("I would like this job", null, "1001"));
        rule.await(AssessmentApplicationRefused.class);
        assertEquals("This job has no assessment", rule.session().getEmail());
    }

    @Test
    public void anAlertIsCreatedListedAndDeleted() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        ApiSessionStore session = rule.session();

        createAlertAndFetchAlerts();
        assertEquals(1, session.getJobAlerts().size());
        assertEquals("Sales in Mombasa", session.getJobAlerts().get(0).getTitle());

        // Posting AlertSubscription with the stored alert deletes it on the server.
        rule.post(new AlertSubscription(session.getJobAlerts().get(0)));
        rule.await(AlertDeletedEvent.class);
        // CategoriesRequest is what refetches the alerts here, answered by JobAlertsFetchedEvent.
        rule.post(new CategoriesRequest());
        rule.await(JobAlertsFetchedEvent.class);
        assertTrue(session.getJobAlerts().isEmpty());
    }

    @Test
    public void anAlertPushNotifiesTheListingsItNames() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        ApiSessionStore session = rule.session();
        createAlertAndFetchAlerts();

        // The bundle stands for the push's data fields: type ALERTS, the created alert's id, and
        // the listing ids as a bracketed list string.
        Bundle message = new Bundle();
        message.putString("type", "ALERTS");
        message.putString("title", "New jobs");
        message.putString("message", "New jobs for your alert");
        message.putString("alert_id", String.valueOf(session.getJobAlerts().get(0).getId()));
        message.putString("listing_ids", "[1003]");
        // The service is created and fed the message directly, so no push delivery is involved.
        Robolectric.buildService(JobsMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        // The service fetches the listings the push names, and posts AlertListingsFetchedEvent
        // once they arrive.
        rule.await(AlertListingsFetchedEvent.class);

        NotificationManager notifications = (NotificationManager) rule.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification must carry listing 1003's job title as its title.
        assertTrue(shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Sales Representative".contentEquals(n.extras.getCharSequence("android.title"))));
    }

    @Test
    public void anAlertsScreenListsTheListingsOfItsJobFunction() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        createAlertAndFetchAlerts();
        // The alert screen, opened with the created alert's id, loads the listings of its job
        // function as a filtered load.
        ShowAlertDetailActivity screen = Robolectric.buildActivity(ShowAlertDetailActivity.class,
                ShowAlertDetailActivity.newIntent(rule.app, rule.session().getJobAlerts().get(0).getId())).setup().get();
        rule.await(FilteredListingsLoadedEvent.class);
        ShadowLooper.idleMainLooper();

        RecyclerView rows = screen.findViewById(R.id.activity_show_alert_detail_recyclerview);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Only 1003 matches the alert's filters.
        assertEquals("[1003]", rule.session().getListings().stream().map(Listing::getId).collect(Collectors.toList()).toString());
    }

    /**
     * Saves the alert as the add-alert screen builds it (a title and one chosen value per filter),
     * then fetches the alerts as the alerts screen does.
     */
    private void createAlertAndFetchAlerts() throws InterruptedException {
        // AlertAddedEvent confirms the save before the alerts are fetched.
        rule.post(new JobAlertHolder(mombasaSalesAlert(rule.session())));
        rule.await(AlertAddedEvent.class);
        rule.post(new CategoriesRequest());
        rule.await(JobAlertsFetchedEvent.class);
    }

    private static JobAlert mombasaSalesAlert(ApiSessionStore session) {
        JobAlert alert = new JobAlert();
        alert.setTitle("Sales in Mombasa");
        // getStateObject picks one stored filter option per type by index, here 2, 3 and 1.
        alert.setResourcesForAlerts(FilterType.LOCATION_ENUM, single(session.getStateObject(FilterType.LOCATION_ENUM, 2)));
        alert.setResourcesForAlerts(FilterType.FUNCTION_ENUM, single(session.getStateObject(FilterType.FUNCTION_ENUM, 3)));
        alert.setResourcesForAlerts(FilterType.WORK_TYPE_ENUM, single(session.getStateObject(FilterType.WORK_TYPE_ENUM, 1)));
        return alert;
    }

    private static List<Object> single(Object value) {
        // Wraps the value in a mutable one-element ArrayList instead of the fixed-size
        // singletonList.
        return new ArrayList<>(Collections.singletonList(value));
    }
}

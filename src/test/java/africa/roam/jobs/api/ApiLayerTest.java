/*
 * Calls ApiManagerImpl and ProfileApiManager directly, without the bus jobs, against
 * BackendServer. They are wired to the app's own session store and a tracker chain, while AppRule
 * resets the server and the bus around each test. The tests cover anonymous versus signed-in
 * calls, the per-site anonymous token, maintenance and moved-domain statuses turning into bus
 * events, reading envelopes and error bodies, and following next-page links. The counts asserted
 * depend on the listings BackendServer serves.
 */
package africa.roam.jobs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.bus.event.MaintenanceCheckEvent;
import africa.roam.jobs.bus.event.TanzaniaBlockerEvent;
import africa.roam.jobs.model.api.enquiries.EnquiryDataRequest;
import africa.roam.jobs.model.api.listings.ListingAPIResponse;
import africa.roam.jobs.model.api.listings.ListingWrapper;
import africa.roam.jobs.model.api.profile.LanguagesRequest;
import africa.roam.jobs.model.profile.Language;

import app.analytics.CompositeTracker;
import app.analytics2.FirebaseTracker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

/**
 * The API layer against the stand-in server, built as the app's module builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @Rule
    public final AppRule rule = new AppRule();

    private ApiService api;
    private ProfileApi profileApi;

    @Before
    public void buildApis() {
        ApiSessionStore session = rule.session();
        // Built in dependency order: the tracker first, then analytics over the tracker and
        // session, then both API managers sharing all three.
        CompositeTracker tracker = new CompositeTracker.Builder().addTracker(new FirebaseTracker(rule.app)).build();
        AnalyticsTracker analytics = new AnalyticsTrackerImpl(tracker, session);
        api = new ApiManagerImpl(rule.app, session, tracker, analytics);
        profileApi = new ProfileApiManager(rule.app, tracker, session, analytics);
    }

    /**
     * The same include query is sent on every listing call in these tests.
     */
    private static HashMap<String, String> include() {
        HashMap<String, String> query = new HashMap<>();
        query.put("include", "advertiser,salary,work_type,location,categories");
        return query;
    }

    @Test
    public void accountCallsNeedTheSignedInCredentialsAndListingsGoAnonymously() throws Exception {
        // With no credentials yet, getUser yields null rather than throwing, while listings still
        // load.
        assertNull(api.getUser());
        assertEquals(12, api.getListings("ke", include()).meta.pagination.getTotal());

        // signUp returns only after LoginSuccess, so the session already holds the new credentials
        // when getUser runs.
        rule.signUp("amina@example.org", "secret1");
        assertEquals("amina@example.org", api.getUser().data.getEmail());

        try {
            // A refused login surfaces as ApiException carrying the HTTP status, 401 here.
            api.login("amina@example.org", "wrong-one");
            fail("a wrong password signed in");
        } catch (ApiException expected) {
            assertEquals(401, expected.getStatusCode());
        }
    }

    @Test
    public void anotherCountryIsReadThroughItsOwnSiteWithTheAnonymousKey() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // After this the app's stored anonymous key no longer matches the server. ke still loads
        // while signed in, but tz, read anonymously through its own site, yields null.
        rule.server.setAnonymousToken("another-token");

        assertNotNull(api.getListings("ke", include()));
        assertNull(api.getListings("tz", include()));
    }

    @Test
    public void serverStatusesBecomeTheMaintenanceAndMovedSiteEvents() throws Exception {
        // Only tz is marked as moved, so ke keeps loading and no TanzaniaBlockerEvent is posted
        // for it.
        rule.server.setMovedDomain("tz");
        assertNotNull(api.getListings("ke", include()));
        assertFalse(rule.posted(TanzaniaBlockerEvent.class));
        // The moved site yields null and posts TanzaniaBlockerEvent, which await then finds.
        assertNull(api.getListings("tz", include()));
        rule.await(TanzaniaBlockerEvent.class);

        // In maintenance even ke yields null, and MaintenanceCheckEvent is posted.
        rule.server.setMaintenance(true);
        assertNull(api.getListings("ke", include()));
        rule.await(MaintenanceCheckEvent.class);
    }

    @Test
    public void envelopesAndErrorBodiesAreRead() throws Exception {
        ListingAPIResponse page = api.getListings("ke", include());
        // For a listings page, data is a ListingWrapper split by listing type: here 1
        // top-of-the-list listing and 5 standard ones.
        ListingWrapper wrapper = (ListingWrapper) page.data;
        assertEquals(1, wrapper.getTopOfTheListListings().size());
        assertEquals(5, wrapper.getStandardListings().size());

        rule.signUp("amina@example.org", "secret1");
        Language language = new Language();
        language.languageId = "2";
        language.languageLevelId = "3";
        // The save call's response envelope reports success in meta.success.
        assertTrue(profileApi.saveLanguage(new LanguagesRequest(Collections.singletonList(language)), true).meta.success);

        EnquiryDataRequest enquiry = new EnquiryDataRequest();
        enquiry.description = "I would like this job";
        try {
            // The server refuses an assessment for listing 1001. The message in its error body
            // becomes the exception message, and session().getEmail() returns the same text
            // afterwards.
            api.submitAssessment(enquiry, "1001", null);
            fail("an application without an assessment passed as one");
        } catch (ApiException expected) {
            assertEquals("This job has no assessment", expected.getMessage());
            assertEquals("This job has no assessment", rule.session().getEmail());
        }
    }

    @Test
    public void theNextPageLinkIsFollowedUntilTheLastPage() throws Exception {
        ApiSessionStore session = rule.session();
        // saveMedia stores the page's next link, which is read back through getUserId; page 1
        // points at page=2.
        session.saveMedia(api.getListings("ke", include()));
        assertTrue(session.getUserId(), session.getUserId().endsWith("page=2"));

        // getListing follows the stored link instead of starting from page 1.
        session.saveMedia(api.getListing("ke"));
        assertTrue(session.getUserId(), session.getUserId().endsWith("page=3"));

        ListingAPIResponse last = api.getListing("ke");
        assertEquals(1, ((ListingWrapper) last.data).getStandardListings().size());
        session.saveMedia(last);
        // The last page has no next link, so the stored value becomes the empty string;
        // JobFlowsTest stops paging on that same value.
        assertEquals("", session.getUserId());
    }
}

/*
 * Runs whole flows through the EventBus. Each test posts a request event, blocks in AppRule.await
 * until the job posts its answer, and then checks the stores or the screen. The pairs come from
 * the tests themselves: Nickname is answered by FavouriteChangeFailed, ApplyRequest by Location2
 * and then Bio, LanguageList2 by LanguagesSaveFailed, and LoadNextPageEvent by
 * NextPageLoadedEvent. A RecyclerView under Robolectric is measured and laid out by hand so its
 * view holders exist before a click.
 */
package africa.roam.jobs.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.ApplyRequest;
import africa.roam.jobs.event.Bio;
import africa.roam.jobs.event.LanguageList2;
import africa.roam.jobs.event.Location2;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.event.FavouriteChangeFailed;
import africa.roam.jobs.event.LanguagesSaveFailed;
import africa.roam.jobs.event.bus.ListingsLoadedEvent;
import africa.roam.jobs.event.bus.LoadNextPageEvent;
import africa.roam.jobs.event.bus.NextPageLoadedEvent;
import africa.roam.jobs.event.bus.SearchListingsEvent;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.ui.FindActivity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brightermonday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * Screens post requests, the router queues the jobs, the jobs call the stand-in server and post
 * the results the screens subscribe.
 */
@RunWith(RobolectricTestRunner.class)
public class JobFlowsTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void aSignedOutFavouriteToggleFailsWithTheLoginMessage() throws Exception {
        // Signed out, toggling the favourite on 1001 fails straight away, with no screen involved.
        rule.post(new Nickname("1001"));
        rule.await(FavouriteChangeFailed.class);

        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        // The rows exist only after the screen's listings have loaded and the looper has delivered
        // them.
        rule.await(ListingsLoadedEvent.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = find.findViewById(R.id.fragment_job_find_recyclerview);
        // A manual measure and a 1080x4000 layout create view holders for the first rows, so
        // position 1 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listing_view_favourite_button).performClick();
        // Runs the work the click posted, so the login prompt dialog is showing before it is read.
        ShadowLooper.idleMainLooper();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The expected text is built from the same format string, with the saved_jobs string
        // filled in.
        assertEquals(find.getString(R.string.login_or_sign_up_hint_favourites, find.getString(R.string.saved_jobs)),
                ((TextView) prompt.findViewById(R.id.display_message_dialog)).getText().toString());
    }

    @Test
    public void aSecondApplicationIsReportedAsAlreadyAppliedAndMarksTheListing() throws Exception {
        rule.signUp("amina@example.org", "secret1");

        // The first application to 1002 succeeds, answered by Location2; the second is refused,
        // and Bio carries the already_applied string.
        rule.post(new ApplyRequest("I would like this job", null, "1002"));
        rule.await(Location2.class);
        rule.post(new ApplyRequest("I would like this job", null, "1002"));
        assertEquals(rule.app.getString(R.string.already_applied), rule.await(Bio.class).getBio());

        // A fresh search marks listings from the stored applications: 1002 as applied, 1003 not.
        rule.post(new SearchListingsEvent());
        rule.await(ListingsLoadedEvent.class);
        assertTrue(rule.session().getListingById("1002").hasApplied());
        assertFalse(rule.session().getListingById("1003").hasApplied());
    }

    @Test
    public void aFailedSavePostsTheFailureEventTheScreenSubscribes() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // Maintenance makes the save fail; the job reports this by posting LanguagesSaveFailed.
        rule.server.setMaintenance(true);
        Language language = new Language();
        language.languageId = "1";
        language.languageLevelId = "4";

        rule.post(new LanguageList2(Collections.singletonList(language), true));
        rule.await(LanguagesSaveFailed.class);
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        ApiSessionStore session = rule.session();
        rule.post(new SearchListingsEvent());
        rule.await(ListingsLoadedEvent.class);

        int pages = 1;
        int shown = 0;
        // getUserId holds the next-page link and becomes empty after the last page, so the loop
        // posts one LoadNextPageEvent per remaining page.
        while (!session.getUserId().isEmpty()) {
            rule.post(new LoadNextPageEvent());
            rule.await(NextPageLoadedEvent.class);
            // what the list screen shows after each page
            shown = session.getPagedListings().size();
            pages++;
        }
        // The first page plus two more makes 3, and the paged list has collected all 12 listings
        // by then.
        assertEquals(3, pages);
        assertEquals(12, shown);
    }
}

/*
 * Walks the profile screen of OverviewActivity under Robolectric as a user would, clicking views
 * on the landing's card rows and in the dialogs they open. Data is set up first through AppRule's
 * events against the test server. The screen is then polled with until, which idles the main
 * looper and sleeps until a supplier yields a non-null value or true. onCard finds a view on a
 * landing row only when it is laid out and shown, and cvView and cvTitle narrow that to the CV
 * row. pick and upload hold the add-CV steps that the second test repeats.
 */
package africa.roam.jobs.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.bus.event.AssociationsSaved;
import africa.roam.jobs.bus.event.CertificationsSaved;
import africa.roam.jobs.bus.event.CvDeleted;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.bus.events.EducationSavedEvent;
import africa.roam.jobs.event.AssociationList2;
import africa.roam.jobs.event.CertificationList2;
import africa.roam.jobs.event.EducationList2;
import africa.roam.jobs.event.ExperienceList2;
import africa.roam.jobs.event.LanguageList2;
import africa.roam.jobs.event.PortfolioList2;
import africa.roam.jobs.event.ExperiencesSaved;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.LanguagesSaved;
import africa.roam.jobs.event.bus.PortfolioSavedEvent;
import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.profile.BaseEditFragment;
import africa.roam.jobs.ui.profile.ProfileFragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brightermonday.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The profile screen as a user goes through it: each section's list from its card, and the CV card.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Before
    public void signUp() throws Exception {
        // Each test starts signed in, so the screens load a profile for this account.
        rule.signUp("amina@example.org", "secret1");
    }

    private static <T> List<T> two(Class<T> type, String first, String second) {
        // Builds a two-item list of one model type from two JSON strings; every section gets two
        // items so that one can be deleted and one kept.
        return Arrays.asList(new Gson().fromJson(first, type), new Gson().fromJson(second, type));
    }

    /** Runs the main looper, frames included, until the answer is there, for at most 20 seconds. */
    private static <T> T until(Supplier<T> answer) throws InterruptedException {
        // A null answer and Boolean.FALSE both mean not yet, so one helper waits both for a view
        // to appear and for a condition to turn true. Any other value ends the wait and is
        // returned for the caller to use, as with performClick. Idling the main looper each round
        // lets posted work and layout run, and the sleep gives other threads time. After 1000
        // rounds it fails with an AssertionError.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            T found = answer.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the screen did not get there");
    }

    private Profile refreshed() throws Exception {
        // Posts a fresh refresh each time, so the server's state is read after the screen's
        // deletes.
        rule.post(new ProfileRefreshRequest());
        rule.await(ProfileFetched.class);
        return rule.profileStore().getProfile();
    }

    @Test
    public void eachSectionsListOpensFromItsCardAndDeletesAfterAsking() throws Exception {
        // Two items are saved per section, each save awaited before the next post; one refresh
        // then loads them all into the store before the screen is built.
        rule.post(new ExperienceList2(two(Experience.class, "{id:-1,title:'Clerk',employer:'Savanna Bank',location_other:'Nairobi',period_from:'2015-01-01',period_to:'2017-06-30'}",
                "{id:-1,title:'Teller',employer:'Rift Bank',location_other:'Nakuru',period_from:'2017-07-01',period_to:'2020-12-31'}"), true));
        rule.await(ExperiencesSaved.class);
        rule.post(new EducationList2(two(Education.class, "{id:-1,qualification:'BCom',institution:'Nairobi University',attended_from:'2010-09-01',attended_to:'2014-07-01'}",
                "{id:-1,qualification:'MBA',institution:'Strathmore',attended_from:'2018-09-01',attended_to:'2020-07-01'}"), true));
        rule.await(EducationSavedEvent.class);
        rule.post(new AssociationList2(two(Association.class, "{id:-1,association:'ICPAK',role:'Member'}", "{id:-1,association:'ACCA',role:'Fellow'}"), true));
        rule.await(AssociationsSaved.class);
        rule.post(new CertificationList2(two(Certification.class, "{id:-1,title:'CPA',type:'certificate',year_received:'2015'}", "{id:-1,title:'CISA',type:'certificate',year_received:'2017'}"), true));
        rule.await(CertificationsSaved.class);
        rule.post(new LanguageList2(two(Language.class, "{id:-1,language_id:'1',language_level_id:'3'}", "{id:-1,language_id:'2',language_level_id:'4'}"), true));
        rule.await(LanguagesSaved.class);
        rule.post(new PortfolioList2(two(Portfolio.class, "{id:-1,title:'Audit tool',link:'http://example.org/tool'}", "{id:-1,title:'Ledger',link:'http://example.org/ledger'}"), true));
        rule.await(PortfolioSavedEvent.class);
        refreshed();

        // the landing's card rows, and what each section holds on the server
        int[] cards = {3, 4, 6, 7, 8, 10};
        // The extractors follow the order of cards, so held.get(s) gives the server's list for the
        // section opened from cards[s].
        List<Function<Profile, List<?>>> held = Arrays.asList(p -> p.experiences.data, p -> p.educations.data,
                p -> p.associations.data, p -> p.certifications.data, p -> p.languages.data, p -> p.portfolios.data);

        // The activity is built only after the data is stored, and its first fragment is cast to
        // the ProfileFragment that hosts the landing and the lists.
        OverviewActivity overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        ProfileFragment profile = (ProfileFragment) overview.getSupportFragmentManager().getFragments().get(0);
        for (int s = 0; s < cards.length; s++) {
            final int card = cards[s];
            // Waits until the section's view-more control is laid out and shown on its row, then
            // opens the list.
            until(() -> onCard(overview, card, R.id.pl_add_edit_layout_view_more)).performClick();

            // the list asks for a refresh as it opens, and redraws on each delivery (after the delete too)
            RecyclerView list = until(() -> overview.findViewById(R.id.fragment_profile_list_recyclerview));
            // With two saved items the list has three children, and after one delete it must drop
            // to two.
            until(() -> list.getChildCount() == 3);

            // Deleting the item at adapter position 1 first shows a dialog; nothing is removed
            // until its positive button is clicked.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_edit_delete_layout_delete).performClick();
            AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue("Delete asks first", asked != null && asked.isShowing());
            asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> list.getChildCount() == 2);
            // The server, and not only the screen, must hold exactly one item for this section
            // afterwards.
            assertEquals(1, held.get(s).apply(refreshed()).size());

            // Edit on the item now at position 1 must put an edit fragment into the profile
            // container; idling the looper lets that transaction run before the lookup.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_edit_delete_layout_edit).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = profile.getChildFragmentManager().findFragmentById(R.id.fragment_profile_container);
            assertTrue(shown.getClass().getSimpleName(), shown instanceof BaseEditFragment);
            // Back to the landing before the next round, since onCard only finds views inside the
            // landing's RecyclerView.
            profile.showLanding();
        }
    }

    @Test
    public void cvsAreUploadedFromTheProfileCardDeletedAndOpened() throws Exception {
        // Storage permission is granted and a picker is registered for GET_CONTENT of any type, so
        // the package manager has an activity that can answer the add-CV request.
        shadowOf(rule.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName picker = new ComponentName("org.example.files", "org.example.files.Pick");
        IntentFilter picks = new IntentFilter(Intent.ACTION_GET_CONTENT);
        picks.addCategory(Intent.CATEGORY_DEFAULT);
        picks.addDataType("*/*");
        shadowOf(rule.app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(rule.app.getPackageManager()).addIntentFilterForActivity(picker, picks);

        // The screen is kept as a controller so that pick can pause and resume it around the
        // picker result.
        ActivityController<OverviewActivity> screen = Robolectric.buildActivity(OverviewActivity.class).setup();
        byte[] audit = "%PDF-1.4 audit CV".getBytes("UTF-8");
        // The first CV must appear on the card before the second upload, so the delete below
        // starts from the Bank CV being shown.
        upload(screen, rule.document("bank.pdf", "%PDF-1.4 bank CV".getBytes("UTF-8")), "Bank CV");
        until(() -> "Bank CV".equals(cvTitle(screen)));
        upload(screen, rule.document("audit.pdf", audit), "Audit CV");

        // the card shows the first CV; Delete asks, then the server drops it and the other shows
        until(() -> cvView(screen, R.id.pl_cv_layout_change_cv)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // CvDeleted is awaited before polling, so the card is checked only after the server has
        // answered the delete confirmed in the dialog.
        rule.await(CvDeleted.class);
        until(() -> "Audit CV".equals(cvTitle(screen)));

        // Clicking the title row opens the shown CV with an ACTION_VIEW intent whose data is a
        // URL; the bytes downloaded from it must match the audit file.
        cvView(screen, R.id.pl_cv_layout_line_one_container).performClick();
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        try (InputStream served = new URL(opened.getData().toString()).openStream()) {
            assertArrayEquals(audit, served.readAllBytes());
        }

        // an empty file is refused, and the card is ready for another try
        pick(screen, rule.document("empty.pdf", new byte[0]));
        // No dialog is answered for the empty file; the test only waits for the add view to show
        // again.
        until(() -> cvView(screen, R.id.pl_cv_layout_add_view));

        // so is a CV saved without a title
        pick(screen, rule.document("untitled.pdf", audit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's EditText is left empty before the positive click, and the card must again
        // offer the add view.
        until(() -> cvView(screen, R.id.pl_cv_layout_add_view));
    }

    private void upload(ActivityController<OverviewActivity> screen, Uri file, String title) throws Exception {
        // Picks the file, fills the title dialog's first EditText and confirms it; awaiting
        // CvUploaded makes each call return only after the upload is answered.
        pick(screen, file);
        AlertDialog titleDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRule.firstView(titleDialog.getWindow().getDecorView(), EditText.class, null).setText(title);
        titleDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rule.await(CvUploaded.class);
    }

    /** Add CV, then the file comes back from the picker while the profile is paused behind it. */
    private static void pick(ActivityController<OverviewActivity> screen, Uri file) throws InterruptedException {
        // The intent comes from the activity's record of startActivityForResult, and the result is
        // sent back with that same intent so it matches the request; pausing first and resuming
        // after puts the profile in the state it has while the picker is in front.
        until(() -> cvView(screen, R.id.pl_cv_layout_add_view)).performClick();
        Intent picking = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.pause();
        shadowOf(screen.get()).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(file));
        screen.resume();
    }

    /** A view on one of the profile's cards when it is shown, or null. */
    private static View onCard(Activity screen, int card, int id) {
        // Null while the landing list is not on screen, for example while a section's list
        // replaces it, so until keeps polling.
        RecyclerView landing = screen.findViewById(R.id.fragment_profile_landing_recyclerview);
        if (landing == null) {
            return null;
        }
        // A RecyclerView holds view holders only for laid-out rows; scrolling requests the row,
        // and its holder may stay null until the looper runs a layout pass on a later round of
        // until.
        landing.scrollToPosition(card);
        RecyclerView.ViewHolder row = landing.findViewHolderForAdapterPosition(card);
        View view = row == null ? null : row.itemView.findViewById(id);
        // A view that exists but is hidden counts as absent, so callers wait until the card shows
        // that control.
        return view != null && view.isShown() ? view : null;
    }

    private static View cvView(ActivityController<OverviewActivity> screen, int id) {
        // Row 9 of the landing holds the CV card, between the section rows 8 and 10 used in the
        // first test.
        return onCard(screen.get(), 9, id);
    }

    private static String cvTitle(ActivityController<OverviewActivity> screen) {
        View title = cvView(screen, R.id.pl_cv_layout_line_one_title);
        // Null when the title is not shown, so a check such as "Bank CV".equals(cvTitle(screen))
        // stays false and until keeps waiting.
        return title == null ? null : ((TextView) title).getText().toString();
    }
}

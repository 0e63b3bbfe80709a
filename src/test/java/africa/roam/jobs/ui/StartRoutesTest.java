/*
 * Checks where the launcher and its links send the user in each starting state, using Robolectric
 * with the rule's server and session. A first start shows a country list whose choice is saved to
 * default preferences before onboarding opens, while a saved country goes straight to the
 * listings. A deep link leads a signed-up user to alerts, and the menu opens About with the
 * country's contact and the version. A server in maintenance turns a search into the maintenance
 * screen, and a push message queued on the server appears in the message stream. nextStarted polls
 * the looper because starts follow background replies.
 */
package africa.roam.jobs.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.event.bus.SearchListingsEvent;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.ListView;

import com.brightermonday.R;
import com.evnetix.stream.standard.TileStreamActivity;
import com.evnetix.stream.standard.ViewIdResources;

import b.stream.adapter.MessageStreamAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Where the launcher and its links lead, the server's maintenance answer, and the message stream.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void aFirstStartAsksForTheCountryThenShowsTheIntro() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the country dialog show, and Kenya must be its first item.
        ShadowLooper.idleMainLooper();
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Kenya", countries.getAdapter().getItem(0).toString());

        countries.performItemClick(countries.getChildAt(0), 0, 0);
        // Choosing the first row stores the code ke under the CurrentDomain key in the default
        // preferences.
        assertEquals("ke", PreferenceManager.getDefaultSharedPreferences(rule.app).getString("CurrentDomain", null));
        assertEquals(OnboardingActivity.class.getName(), nextStarted(shadowOf(splash)).getComponent().getClassName());
    }

    @Test
    public void aStartWithACountryOpensTheListings() throws Exception {
        // With ke saved through saveUserId, the splash screen goes straight to the listings and
        // shows no country dialog.
        rule.session().saveUserId("ke");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FindActivity.class.getName(), nextStarted(shadowOf(splash)).getComponent().getClassName());
    }

    @Test
    public void theAlertsLinkOpensTheAlertsOfASignedInUser() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // The custom-scheme link with showalertscreen=true must lead the splash screen to the
        // alerts screen for the account signed up above.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("roamjobs://open?showalertscreen=true"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertEquals(ShowAlertsActivity.class.getName(), nextStarted(shadowOf(splash)).getComponent().getClassName());
    }

    @Test
    public void theMenuOpensTheAboutScreenWithTheCountrysContactsAndTheVersion() throws Exception {
        // With tz set, the About screen's contact line must name that country's support contact.
        rule.session().saveUserId("tz");
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        shadowOf(find).clickMenuItem(R.id.action_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(shadowOf(find))).setup().get();

        assertEquals("Customer support, Dar es Salaam, Tanzania",
                ((TextView) about.findViewById(R.id.contact_detail)).getText().toString());
        // The version text reads the version name, then the revision in parentheses.
        assertEquals("1.0 (Rev. 1)", ((TextView) about.findViewById(R.id.textViewText3)).getText().toString());
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreen() throws Exception {
        // With maintenance on, a search posted straight to the bus, with no screen open, must make
        // the application context start the maintenance screen.
        rule.server.setMaintenance(true);
        rule.post(new SearchListingsEvent());
        assertEquals(MaintenanceActivity.class.getName(), nextStarted(shadowOf(rule.app)).getComponent().getClassName());
    }

    @Test
    public void pushMessagesAreReadInTheStream() throws Exception {
        // The message is queued on the server before the stream opens, and only its title and body
        // are given.
        rule.server.addPushMessage(null, "Interview tips", "Five questions to prepare for", null, null, null);
        TileStreamActivity stream = Robolectric.buildActivity(TileStreamActivity.class).setup().get();
        RecyclerView tiles = stream.findViewById(ViewIdResources.stream_recycler_view);
        // Polls up to 1000 rounds of 20 ms, about 20 seconds, until the adapter holds at least one
        // message.
        for (int i = 0; i < 1000 && tiles.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The adapter is cast so the loaded messages can be read directly, and the first message's
        // title must match.
        assertEquals("Interview tips", ((MessageStreamAdapter<?>) tiles.getAdapter()).getMessages().get(0).getTitle());
    }

    /**
     * Runs the main looper while the background jobs answer, until the activity or the
     * application starts an activity.
     */
    private static Intent nextStarted(ShadowContextWrapper starter) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds. Each round idles the looper first, so
        // replies posted to it can start the activity.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            // The started intent is removed when read, so a later call sees only the next start.
            Intent next = starter.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }
}

/*
 * Walks a new user through the whole app under Robolectric: the splash screen, two sign-up
 * screens, the profile editor, a listing, the apply screen with a CV upload, and the assessment
 * web page. It checks both the screens and the HTTP server on localhost port 18080. Screens open
 * one at a time through open, which keeps a single front controller and moves the previous screen
 * through pause, stop and, if it is finishing, destroy. next polls for the intent that was started
 * and opens it the same way. Background work is awaited by event type through the rule, while
 * settle and other polling loops idle the main looper with short sleeps. signOutAndIn makes later
 * steps depend on what the server remembers rather than on local state.
 */
package africa.roam.jobs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.data.events.ProfileLoaded;
import africa.roam.jobs.event.Bio;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileUpdated;
import africa.roam.jobs.event.AssessmentApplicationRefused;
import africa.roam.jobs.event.LookupsFetched;
import africa.roam.jobs.event.AssessmentJobsFetched;
import africa.roam.jobs.event.result.ListingFetchedEvent;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brightermonday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;

/**
 * Applying as a new user would: an account made in the app's sign-up screens, the profile editor
 * completed, then the listing, the apply screen, the assessment page and the Assessments screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest {

    /**
     * A fresh AppRule for each test gives the session, the server, the profile store and the event
     * records that the helpers below await and forget.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * The screen on top; opening another one pauses and stops it, as it goes to the back, and ends
     * it if it finished.
     */
    private ActivityController<? extends Activity> front;

    @Test
    public void aNewAccountAppliesWithACoverLetterAndACvOnce() throws Exception {
        signUpInTheApp();
        ApplyActivity apply = applyScreen("1001");
        addCv(apply);
        // The CV card's first line must show a timestamp with a four-digit year, two-digit month
        // and day, then hours, minutes and seconds.
        assertTrue(((TextView) apply.findViewById(R.id.pl_cv_layout_line_one_description)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The toast count is taken before the click, so exactly one new toast, the cover-letter
        // hint, shows that an empty letter is stopped. The later count of two applications
        // confirms that nothing was sent.
        int toasts = ShadowToast.shownToastCount();
        apply.findViewById(R.id.activity_apply_apply_button).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(apply.getString(R.string.cover_letter_hint), ShadowToast.getTextOfLatestToast());
        sendApplication(apply, "I keep the books of a bank.");
        sendApplication(applyScreen("1002"), "I build banking software.");
        // The applications are read straight from the server with the account's Basic credentials,
        // so they reflect what the app actually sent.
        String applications = get("/ke/v1/customer/job-applications", "amina@example.org:secret1");
        assertTrue(applications, applications.contains("\"description\":\"I keep the books of a bank.\""));
        assertTrue(applications, applications.contains("\"description\":\"I build banking software.\""));
        // Splitting on the stored CV's resume_id gives one more piece than there are matches: two
        // matches give three pieces, and three minus one is two, so both applications carried this
        // CV.
        assertEquals(2, applications.split("\"resume_id\":\"" + rule.profileStore().getCv().id + "\"").length - 1);

        // Signed in again, the listing is no longer marked here: the server says it.
        signOutAndIn();
        apply = applyScreen("1002");
        ((EditText) apply.findViewById(R.id.activity_apply_cover_letter)).setText("Once more.");
        apply.findViewById(R.id.activity_apply_apply_button).performClick();
        // The repeated application is awaited as a Bio event, then settled, before its toast is
        // read.
        rule.await(Bio.class);
        settle();
        assertEquals(apply.getString(R.string.already_applied), ShadowToast.getTextOfLatestToast());
        // The applied marker is read from a freshly fetched listing page, so it has to come from
        // the server's data after the new sign-in.
        assertEquals(View.VISIBLE, listing("1002").findViewById(R.id.activity_show_job_listing_applied).getVisibility());
    }

    @Test
    public void theAssessmentPageOpensAndItsExitShowsTheAssessmentDone() throws Exception {
        signUpInTheApp();
        ApplyActivity apply = applyScreen("1004");
        addCv(apply);
        // For this listing, applying shows an invitation dialog, and its proceed button starts the
        // assessment web view screen.
        apply.findViewById(R.id.activity_apply_apply_button).performClick();
        Dialog invitation = ShadowDialog.getLatestDialog();
        invitation.findViewById(R.id.assessment_proceed).performClick();
        AssessmentWebViewActivity assessment = (AssessmentWebViewActivity) next(apply);
        WebView page = assessment.findViewById(R.id.assessment_webview);
        String testUrl = shadowOf(page).getLastLoadedUrl();
        // Before the page is completed, the Assessments screen shows the level as pending.
        assertEquals("pending", assessmentLevel());

        // The page is served; following its link is what the web view does.
        String html = get(new URL(testUrl).getFile(), null);
        // The greedy leading pattern skips to the last href in the page and keeps only its value.
        // For a page with two links, the second link is the one kept.
        String exit = html.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1");
        assertTrue(exit, exit.contains(assessment.getString(R.string.exit_webview_url_endpoint_enquiry)));
        // The link may be relative, so it is resolved against the test page's URL. For example, a
        // page at /a/test with href exit resolves to /a/exit.
        String exitUrl = new URL(new URL(testUrl), exit).toString();
        get(new URL(exitUrl).getFile(), null);
        // The exit URL is fetched first, so the server sees the exit before the screen reacts.
        // onPageFinished is then called by hand, because the shadow web view loads nothing itself.
        shadowOf(page).getWebViewClient().onPageFinished(page, exitUrl);
        assertTrue(assessment.isFinishing());
        // The level only moves from pending to beginner after the exit request.
        assertEquals("beginner", assessmentLevel());

        // Applying again, signed in again, is refused once, with the server's notice.
        signOutAndIn();
        apply = applyScreen("1004");
        apply.findViewById(R.id.activity_apply_apply_button).performClick();
        // The count is taken after the apply click but before proceeding, so the single new toast
        // must come from the refusal.
        int toasts = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.assessment_proceed).performClick();
        rule.await(AssessmentApplicationRefused.class);
        settle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The refusal text is compared exactly as the server sends it.
        assertEquals("You have already applied for this job", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The Assessments screen (the main menu's Assessments); the level shown on its first row.
     */
    private String assessmentLevel() throws InterruptedException {
        AssessmentActivity screen = open(AssessmentActivity.class, null);
        rule.await(AssessmentJobsFetched.class);
        settle();
        // Under Robolectric the list gets no real window size, so it is measured and laid out by
        // hand at 1080 by 2000 pixels. Without this it would have no child rows, and getChildAt(0)
        // would be null.
        RecyclerView list = screen.findViewById(R.id.assessment_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.listing_assessment_level)).getText().toString();
    }

    /**
     * From the launcher with a country chosen: the two sign-up screens, then the profile editor
     * they open, filled where it asks.
     */
    private void signUpInTheApp() throws Exception {
        // With a country saved, the splash screen moves on to the next screen, and the lookups
        // that the pickers list are awaited before sign-up starts.
        rule.session().saveUserId("ke");
        next(open(SplashActivity.class, null));
        rule.await(LookupsFetched.class);

        SignUpFirstActivity first = open(SignUpFirstActivity.class, SignUpFirstActivity.createIntent(rule.app, ""));
        field(first, R.id.signup_email_input).setText("amina@example.org");
        field(first, R.id.signup_password_input).setText("secret1");
        field(first, R.id.signup_first_name_input).setText("Amina");
        field(first, R.id.signup_last_name_input).setText("Otieno");
        choose(field(first, R.id.signup_location_input), "Nairobi");
        choose(field(first, R.id.signup_gender_input), "Female");
        // The phone field opens a dialog rather than taking text; the number is typed there and
        // confirmed with the positive button.
        field(first, R.id.signup_mobileNumber_input).performClick();
        ShadowLooper.idleMainLooper();
        Dialog phone = ShadowDialog.getLatestDialog();
        ((TextView) phone.findViewById(R.id.phone_number)).setText("0712345678");
        ((AlertDialog) phone).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        field(first, R.id.signup_birthday_input).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 6 is the seventh month of the year.
        birthday.updateDate(1990, 6, 4);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        button(first, R.string.next).performClick();

        // next idles until the first screen starts the second, then opens it, pausing and stopping
        // the first.
        SignUpSecondActivity second = (SignUpSecondActivity) next(first);
        // step one alone is no sign-up: backing out now reports none to the caller
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).getResultCode());
        choose(field(second, R.id.signup_qualification_input), "Diploma");
        choose(field(second, R.id.signup_job_function_input), "Accounting & Finance");
        choose(field(second, R.id.signup_experience_input), "1 - 3 years");
        choose(field(second, R.id.signup_availibility_input), "Immediately");
        choose(field(second, R.id.activity_signup_second_nationality_input), "Kenyan");
        button(second, R.string.sign_up).performClick();

        OverviewActivity editor = (OverviewActivity) next(second);
        // Results are not passed between activities here by themselves, so the second screen's
        // result is handed to the first by hand. Only then does the first report RESULT_OK.
        shadowOf(first).receiveResult(second.getIntent(), shadowOf(second).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        // The editor's fields are filled only after its profile fetch arrives and settles.
        rule.await(ProfileFetched.class);
        settle();
        choose(editor.findViewById(R.id.fragment_profile_edit_preferred_locations), "Nairobi");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        choose(editor.findViewById(R.id.fragment_profile_edit_preferred_job_functions), "Accounting & Finance");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.fragment_profile_edit_salary_expectation).performClick();
        ShadowLooper.idleMainLooper();
        Dialog salary = ShadowDialog.getLatestDialog();
        ((TextView) salary.findViewById(R.id.expected_amount)).setText("90000");
        // The salary dialog is closed with its own close control. Saving the editor must then
        // produce ProfileUpdated, which ends this helper with a complete profile.
        salary.findViewById(R.id.close_dialog).performClick();
        editor.findViewById(R.id.fragment_profile_edit_save_button).performClick();
        rule.await(ProfileUpdated.class);
    }

    /**
     * Log out from the main menu, then Log in from the main screen the splash screen opens.
     */
    private void signOutAndIn() throws InterruptedException {
        FindActivity find = open(FindActivity.class, null);
        shadowOf(find).clickMenuItem(R.id.action_sign_out);
        // The first next opens the screen that sign-out starts, and the second opens the main
        // screen that that screen starts; the cast fails if the chain leads elsewhere.
        find = (FindActivity) next(next(find));
        shadowOf(find).clickMenuItem(R.id.action_sign_in);
        LoginActivity login = (LoginActivity) next(find);
        ((EditText) login.findViewById(R.id.email)).setText("amina@example.org");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        // ProfileFetched is forgotten before the click, so the await waits for the fetch that this
        // sign-in causes.
        rule.forget(ProfileFetched.class);
        login.findViewById(R.id.email_sign_in_button).performClick();
        // the profile is fetched again after the sign-in
        rule.await(ProfileFetched.class);
    }

    /**
     * The listing's page, fetched.
     */
    private ShowJobListingActivity listing(String id) throws InterruptedException {
        ShowJobListingActivity listing = open(ShowJobListingActivity.class, ShowJobListingActivity.createIntent(rule.app, id, "", "ke"));
        // The page's views are read only after its fetch event arrives and the looper has settled.
        rule.await(ListingFetchedEvent.class);
        settle();
        return listing;
    }

    /**
     * The listing's page, then its apply button, once the apply screen has the profile.
     */
    private ApplyActivity applyScreen(String id) throws InterruptedException {
        ShowJobListingActivity listing = listing(id);
        // Forgetting ProfileLoaded before the click means the await waits for the apply screen's
        // own load, not one from an earlier screen.
        rule.forget(ProfileLoaded.class);
        listing.findViewById(R.id.activity_show_job_listing_apply).performClick();
        ApplyActivity apply = (ApplyActivity) next(listing);
        rule.await(ProfileLoaded.class);
        settle();
        // A hidden incomplete-profile footer confirms that the editor step left a complete
        // profile, which the apply steps rely on.
        assertEquals("the profile is complete", View.GONE, apply.findViewById(R.id.activity_apply_incomplete_footer).getVisibility());
        return apply;
    }

    private void sendApplication(ApplyActivity apply, String letter) throws InterruptedException {
        ((EditText) apply.findViewById(R.id.activity_apply_cover_letter)).setText(letter);
        apply.findViewById(R.id.activity_apply_apply_button).performClick();
        // Polls up to 1000 rounds of 20 ms, about 20 seconds, until the apply screen finishes. The
        // result code then tells a sent application apart from a failure.
        for (int i = 0; i < 1000 && !apply.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    /**
     * The CV card's add link, the document picker (answered with a PDF) and the title dialog.
     */
    private void addCv(ApplyActivity apply) throws InterruptedException {
        // Granting the read permission and registering a resolver for ACTION_OPEN_DOCUMENT on any
        // type means a lookup for a picker activity finds one.
        shadowOf(rule.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        shadowOf(rule.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"), picker);
        Uri cv = rule.document("cv.pdf", "%PDF-1.4 curriculum vitae".getBytes(StandardCharsets.UTF_8));

        apply.findViewById(R.id.pl_cv_layout_add_view).performClick();
        // The picker intent is taken from the recorded starts and answered with the CV Uri, as a
        // picker would return it.
        Intent pick = shadowOf(apply).getNextStartedActivity();
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cv));
        ShadowLooper.idleMainLooper();
        AlertDialog title = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title field is found by type within the dialog's decor view.
        AppRule.firstView(title.getWindow().getDecorView(), EditText.class, null).setText("My CV");
        title.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rule.await(CvUploaded.class);
        settle();
    }

    /**
     * A GET on the stand-in server over HTTP, with Basic credentials when given.
     */
    private static String get(String path, String credentials) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:18080" + path).openConnection();
        if (credentials != null) {
            // Credentials come as user:password and are sent Base64-encoded as HTTP Basic; null
            // sends no header.
            http.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        // Any status other than 200 fails the test, with the path as the message.
        assertEquals(path, 200, http.getResponseCode());
        // The \A delimiter makes Scanner return the whole body as one token; an empty body would
        // make next throw NoSuchElementException.
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return all.next();
        }
    }

    /**
     * Runs the main looper until the activity or the application starts an activity, and creates
     * it as the system would.
     */
    private Activity next(Activity from) throws InterruptedException {
        // Up to 1000 rounds of idling plus a 20 ms sleep, about 20 seconds, because starts may
        // follow background work.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each start is opened only
            // once.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                try {
                    // The class named by the intent's component is loaded and opened through open,
                    // so the front screen moves back as it would on a device.
                    return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The previous screen is paused and stopped before the new one is set up, and destroyed
        // only if it is finishing; unfinished screens stay stopped behind it.
        if (front != null) {
            front.pause().stop();
            if (front.get().isFinishing()) {
                front.destroy();
            }
        }
        ActivityController<T> opened = Robolectric.buildActivity(type, intent).setup();
        front = opened;
        return opened.get();
    }

    private static void settle() throws InterruptedException {
        // A fixed 25 rounds of idling plus a 20 ms sleep, about half a second, lets posted work
        // land. It waits no longer, so slower work needs an await.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static TextView field(Activity screen, int layout) {
        // The ids point at TextInputLayout wrappers, so the inner EditText is returned; any other
        // view type throws ClassCastException.
        return ((TextInputLayout) screen.findViewById(layout)).getEditText();
    }

    private static Button button(Activity screen, int text) {
        return AppRule.firstView(screen.getWindow().getDecorView(), Button.class, screen.getString(text));
    }

    /**
     * Opens the field's list and picks the entry with this label.
     */
    private static void choose(View field, String label) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        // Items are matched by their adapter item's toString; a label that is missing from the
        // list fails the test.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + label + " to choose");
    }
}

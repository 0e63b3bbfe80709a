/*
 * Drives the login and sign-up screens under Robolectric and checks where each click leads, using
 * the session, server and profile store that the rule provides. One test fills the second sign-up
 * screen with picker answers and a CV document. It then checks the server's user record, the
 * stored CV and the next screen. Another test logs out, checks that the login screen stays open,
 * rejects a wrong password and accepts a right one. The third feeds a push message to the
 * messaging service and builds the login screen from the notification's saved intents, expecting a
 * sign-in with no input. Each step that posts work awaits an event by type, then idles the main
 * looper so that queued callbacks run before the assertions.
 */
package africa.roam.jobs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.bus.event.LoginSuccessEvent;
import africa.roam.jobs.bus.event.StartupEvent;
import africa.roam.jobs.event.Headline;
import africa.roam.jobs.event.LoginRequestEvent;
import africa.roam.jobs.event.LookupsFetched;
import africa.roam.jobs.model.SignUpRequest;
import africa.roam.jobs.service.fcm.JobsMessagingService;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.EditText;

import com.brightermonday.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign-up from the login screen, and the saved account that the login screen signs in by itself
 * unless the user logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A fresh AppRule for each test supplies the app, the session, the server, the profile store
     * and the event records that the tests and helpers read and clear.
     */
    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void theLoginScreenLeadsToASignUpWithACvAndCvServices() throws Exception {
        // Kenya offers CV services; the pickers read the profile lookups.
        rule.session().saveUserId("ke");
        rule.post(new StartupEvent());
        // The login screen is built only after LookupsFetched arrives, so nothing below races the
        // lookup fetch that the sign-up pickers depend on.
        rule.await(LookupsFetched.class);
        // setup() moves the activity through create, start, resume and visible, so its views exist
        // before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_sign_up_button).performClick();
        // The sign-up button must start the first sign-up step for a result, since
        // getNextStartedActivityForResult only sees starts made for a result and returns null
        // otherwise.
        assertEquals(SignUpFirstActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The second sign-up screen is built straight from an intent that carries this request,
        // skipping the first screen's UI, so only email and password are set.
        SignUpRequest request = new SignUpRequest();
        request.email = "amina@example.org";
        request.password = "secret1";
        SignUpSecondActivity signUp = Robolectric.buildActivity(SignUpSecondActivity.class,
                SignUpSecondActivity.createIntent(rule.app, request)).setup().get();
        // The pickers' answers: qualification, job function, experience, availability, nationality.
        signUp.onChoiceSelected(2, "4", null, 0, null);
        signUp.onChoiceSelected(6, "1", null, 0, null);
        signUp.onChoiceSelected(7, "3", null, 0, null);
        signUp.onChoiceSelected(3, "1", null, 0, null);
        signUp.onChoiceSelected(22, "1", null, 0, null);
        // Ticking the CV services box is what the later check of the server user's cv_services
        // flag relies on.
        signUp.findViewById(R.id.activity_signup_second_cv_services_checkbox).performClick();

        // The bytes begin with a PDF header, and rule.document returns a Uri for them under the
        // name cv.pdf, which is the title checked after sign-up.
        final byte[] file = "%PDF-1.4 curriculum vitae".getBytes("UTF-8");
        Uri cv = rule.document("cv.pdf", file);
        // The document picker's answer.
        signUp.onActivityResult(300, Activity.RESULT_OK, new Intent().setData(cv));

        // The sign-up button is found by its label text within the decor view, not by an id.
        AppRule.firstView(signUp.getWindow().getDecorView(), Button.class, rule.app.getString(R.string.sign_up)).performClick();
        // The CV upload follows the sign-up, so waiting for CvUploaded covers both, and the idle
        // that follows runs the main-thread callbacks that start the next screen.
        rule.await(CvUploaded.class);
        ShadowLooper.idleMainLooper();

        // The server record, the local profile store and the started screen are each checked, so a
        // sign-up that reaches only one of them fails.
        assertTrue(rule.server.getUser("amina@example.org").get("cv_services").getAsBoolean());
        assertEquals("cv.pdf", rule.profileStore().getCv().title);
        assertEquals(OverviewActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Each getNextStartedActivityForResult call removes the intent it returns, so null here
        // means the overview screen was the only screen started for a result.
        assertNull(shadowOf(signUp).getNextStartedActivityForResult());
    }

    @Test
    public void afterALogOutTheLoginScreenWaitsForAnyAccountAndLeadsToSignUp() throws Exception {
        // Two accounts exist on the server, and the saved credential belongs to the second while
        // the test signs in with the first, so the later email check shows which account actually
        // signed in.
        rule.signUp("baraka@example.org", "secret1");
        rule.signUp("amina@example.org", "secret1");
        rule.session().saveUserId("ke");
        // As a sign-in on an earlier run of the app left it.
        Auth.CredentialsApi.save(null, new Credential.Builder("amina@example.org").setPassword("secret1").build());

        LoginActivity login = loginAfterALogOut();
        // No login request was posted since the log-out, so the saved credential did not cause a
        // sign-in by itself.
        assertFalse(rule.posted(LoginRequestEvent.class));
        signIn(login, "baraka@example.org", "wrong1");
        // A wrong password is awaited as a Headline event, not as LoginSuccessEvent; the session
        // then stays unauthenticated and the password wrapper shows an error.
        rule.await(Headline.class);
        ShadowLooper.idleMainLooper();
        assertFalse(rule.session().isAuthenticated());
        assertTrue(((TextInputLayout) login.findViewById(R.id.layout_password_wrapper)).getError().length() > 0);
        // signIn forgets any earlier LoginSuccessEvent before clicking, so the await below can
        // only be met by this attempt.
        signIn(login, "baraka@example.org", "secret1");
        rule.await(LoginSuccessEvent.class);
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        assertEquals("baraka@example.org", rule.profileStore().getUser().getEmail());

        // A second log-out, this time after a successful sign-in, must again leave the login
        // screen open and let it reach sign-up.
        login = loginAfterALogOut();
        assertFalse(login.isFinishing());
        login.findViewById(R.id.login_sign_up_button).performClick();
        assertEquals(SignUpFirstActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aPasswordChangePushOpensTheLoginScreenThatSignsTheSavedAccountIn() throws Exception {
        rule.signUp("baraka@example.org", "secret1");
        rule.session().saveUserId("ke");
        signIn(loginScreen(), "baraka@example.org", "secret1");
        rule.await(LoginSuccessEvent.class);
        ShadowLooper.idleMainLooper();
        // Forgetting the sign-in event here makes the await after the notification wait for a new
        // sign-in, not this one.
        rule.forget(LoginSuccessEvent.class);

        Bundle message = new Bundle();
        message.putString("type", "PASSWORD_CHANGED");
        message.putString("title", "Password changed");
        message.putString("message", "Your password was changed");
        // The message is delivered by calling onMessageReceived directly on a service created
        // through Robolectric, so no messaging connection is involved.
        Robolectric.buildService(JobsMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = (NotificationManager) rule.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification's content PendingIntent is read for its saved intents; the last
        // one in that array is the screen that would sit on top, so it is used to build the login
        // screen.
        Intent[] stack = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, stack[stack.length - 1]).setup().get();
        // No field is filled and no button is pressed here, yet a LoginSuccessEvent must arrive,
        // so the sign-in comes from the screen itself.
        rule.await(LoginSuccessEvent.class);
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        assertEquals("baraka@example.org", rule.profileStore().getUser().getEmail());
    }

    /**
     * The login screen as it opens, once its credential request is answered.
     */
    private LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without this idle, the answer would still be queued, and a caller's isFinishing check
        // could run too early.
        ShadowLooper.idleMainLooper();
        return login;
    }

    /**
     * Log out from the main menu, then the login screen; it stays open with nobody signed in.
     */
    private LoginActivity loginAfterALogOut() {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        shadowOf(find).clickMenuItem(R.id.action_sign_out);
        ShadowLooper.idleMainLooper();
        // Forgetting LoginRequestEvent after the sign-out limits a later posted check to what the
        // new login screen does.
        rule.forget(LoginRequestEvent.class);
        LoginActivity login = loginScreen();
        assertFalse(rule.session().isAuthenticated());
        assertFalse(login.isFinishing());
        return login;
    }

    /**
     * Fills both fields, clears earlier sign-in records, then clicks; it does not wait, so callers
     * await the outcome event themselves.
     */
    private void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        rule.forget(LoginSuccessEvent.class);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }
}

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
import africa.roam.jobs.event.ReservedSlot48;
import africa.roam.jobs.model.SignUpRequest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.brightermonday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sign-up from the login screen and the credentials the login screen saves.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void theLoginScreenLeadsToASignUpWithACvAndCvServices() throws Exception {
        // Kenya offers CV services; the pickers read the profile lookups.
        rule.session().saveUserId("ke");
        rule.post(new StartupEvent());
        rule.await(ReservedSlot48.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_sign_up_button).performClick();
        assertEquals(SignUpFirstActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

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
        signUp.findViewById(R.id.activity_signup_second_cv_services_checkbox).performClick();

        final byte[] file = "%PDF-1.4 curriculum vitae".getBytes("UTF-8");
        Uri cv = rule.document("cv.pdf", file);
        // The document picker's answer.
        signUp.onActivityResult(300, Activity.RESULT_OK, new Intent().setData(cv));

        AppRule.firstView(signUp.getWindow().getDecorView(), Button.class, rule.app.getString(R.string.sign_up)).performClick();
        rule.await(CvUploaded.class);
        ShadowLooper.idleMainLooper();

        assertTrue(rule.server.getUser("amina@example.org").get("cv_services").getAsBoolean());
        assertEquals("cv.pdf", rule.profileStore().getCv().title);
        assertEquals(OverviewActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(signUp).getNextStartedActivityForResult());
    }

    @Test
    public void theLoginScreenSignsInWithTheSavedCredentialAfterASignOut() throws Exception {
        rule.signUp("baraka@example.org", "secret1");
        rule.session().saveUserId("ke");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("baraka@example.org");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        rule.await(LoginSuccessEvent.class);
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        shadowOf(find).clickMenuItem(R.id.action_sign_out);
        assertFalse(rule.session().isAuthenticated());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        rule.await(LoginSuccessEvent.class);
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        assertEquals("baraka@example.org", rule.profileStore().getUser().getEmail());
    }
}

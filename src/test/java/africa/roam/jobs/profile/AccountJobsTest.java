/*
 * Drives the account flows through AppRule's event bus against its test server. Each test signs
 * up, posts a request event, awaits the event that answers it with rule.await, and then checks the
 * session, the profile store or a screen. JUnit builds a new test instance, and so a new AppRule,
 * for every test, and every test here starts with rule.signUp. Awaiting each answer before the
 * next post keeps the steps in order, because later checks read what the earlier step stored.
 */
package africa.roam.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.bus.event.DeviceRegisteredEvent;
import africa.roam.jobs.bus.event.LoginSuccessEvent;
import africa.roam.jobs.bus.event.RegisterDeviceRequest;
import africa.roam.jobs.bus.event.ResendVerificationCodeEvent;
import africa.roam.jobs.bus.event.UpdateUserEvent;
import africa.roam.jobs.event.Address;
import africa.roam.jobs.event.Company;
import africa.roam.jobs.event.Country2;
import africa.roam.jobs.event.Degree;
import africa.roam.jobs.event.Headline;
import africa.roam.jobs.event.Hobby;
import africa.roam.jobs.event.Institution;
import africa.roam.jobs.event.LoginRequestEvent;
import africa.roam.jobs.event.NamePair;
import africa.roam.jobs.event.UserUpdated;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.SignUpForm;
import africa.roam.jobs.event.Slogan;
import africa.roam.jobs.event.Title;
import africa.roam.jobs.event.api.UserFetchedEvent;
import africa.roam.jobs.model.SignUpRequest;
import africa.roam.jobs.model.User;
import africa.roam.jobs.ui.AccountSettingsActivity;
import africa.roam.jobs.util.PreferenceInitializer;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.brightermonday.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account jobs: sign-up, sign-in, refresh, details, mobile number, password, device, sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void signingUpTwiceWithOneEmailIsRefused() throws Exception {
        // The first sign-up succeeds and leaves the session authenticated; the second request
        // shares only the email with it, with a different password.
        rule.signUp("amina@example.org", "secret1");
        assertTrue(rule.session().isAuthenticated());

        SignUpRequest again = new SignUpRequest();
        again.email = "amina@example.org";
        again.password = "secret2";
        rule.post(new SignUpForm(again));
        // The refusal comes back as a Country2 whose getCountry text must equal the app's
        // email_already_registered_error string, resolved from resources through the application.
        assertEquals(rule.app.getString(R.string.email_already_registered_error), rule.await(Country2.class).getCountry());
    }

    @Test
    public void signingInStoresTheSessionAndAWrongPasswordIsRefused() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // Resetting the preferences clears the session that sign-up left behind, so both logins
        // below start unauthenticated; the assertion checks that precondition.
        PreferenceInitializer.resetPreferences(rule.session(), rule.profileStore(), PreferenceManager.getDefaultSharedPreferences(rule.app));
        assertFalse(rule.session().isAuthenticated());

        // A wrong password is answered with Headline rather than LoginSuccessEvent, and the
        // session must stay unauthenticated.
        rule.post(new LoginRequestEvent("amina@example.org", "secret9"));
        rule.await(Headline.class);
        assertFalse(rule.session().isAuthenticated());

        rule.post(new LoginRequestEvent("amina@example.org", "secret1"));
        rule.await(LoginSuccessEvent.class);
        assertTrue(rule.session().isAuthenticated());
        // The test never sets a first name, so Amina must come from the account the rule signed
        // up, now stored again after login.
        assertEquals("Amina", rule.profileStore().getUser().getFirstname());
    }

    @Test
    public void theUserRefreshFetchesTheProfile() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        rule.post(new ProfileRefreshRequest());
        rule.await(ProfileFetched.class);
        assertTrue(rule.profileStore().getProfile().lookingForJob);
    }

    @Test
    public void twoNewEmailsWaitForVerificationAndLaterDetailsAreSaved() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // Three saves in a row: a new email, a second new email, then the second email again with
        // a new first name, so the last save changes only the name.
        saveUser("amina.otieno@example.org", "Amina");
        saveUser("amina@example.com", "Amina");
        saveUser("amina@example.com", "Halima");

        rule.post(new ProfileRefreshRequest());
        rule.await(ProfileFetched.class);
        // The refresh reads the server's copy, so these checks show that the last save won and
        // that the email changed without being verified.
        User user = rule.profileStore().getUser();
        assertEquals("Halima", user.getFirstname());
        assertEquals("amina@example.com", user.getEmail());
        assertFalse(user.isEmailVerified());
    }

    private void saveUser(String email, String firstname) throws InterruptedException {
        // The user is edited in place and set back into the store before UpdateUserEvent is
        // posted, which carries no fields; awaiting UserUpdated keeps the next save from starting
        // before this one is answered.
        User user = rule.profileStore().getUser();
        user.setEmail(email);
        user.setFirstname(firstname);
        rule.profileStore().setUser(user);
        rule.post(new UpdateUserEvent());
        rule.await(UserUpdated.class);
    }

    @Test
    public void aNewMobileNumberIsVerifiedWithTheCodeSentAgainAndShownInTheSettings() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // A NamePair with the number and KE is answered by Institution and then UserFetchedEvent;
        // both are awaited before the code is requested again.
        rule.post(new NamePair("+254712345678", "KE"));
        rule.await(Institution.class);
        rule.await(UserFetchedEvent.class);
        rule.post(new ResendVerificationCodeEvent());
        rule.await(Address.class);

        // A wrong code yields a Company whose getJobTitle carries the incorrect-code message; the
        // right code, read from the test server for this email, yields Degree and a verified
        // mobile.
        rule.post(new Title("wrong"));
        assertEquals("The verification code is incorrect", rule.await(Company.class).getJobTitle());
        rule.post(new Title(rule.server.getMobileVerificationCode("amina@example.org")));
        rule.await(Degree.class);
        assertTrue(rule.profileStore().getUser().isMobileVerified());
        // The settings screen is built only after verification, and it must show the number
        // exactly as posted, with its +254 prefix.
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        assertEquals("+254712345678",
                ((TextView) settings.findViewById(R.id.activity_account_settings_mobile_number)).getText().toString());
    }

    @Test
    public void theNewPasswordIsStoredForLaterCalls() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // Hobby carries the new password and Slogan answers it; the refresh that follows is a
        // later call and must still succeed.
        rule.post(new Hobby("secret2"));
        rule.await(Slogan.class);

        rule.post(new ProfileRefreshRequest());
        rule.await(ProfileFetched.class);
        // The session keeps the new value, read back here through getUserName.
        assertEquals("secret2", rule.session().getUserName());
    }

    @Test
    public void theDeviceIsRegisteredOnce() throws Exception {
        rule.signUp("amina@example.org", "secret1");
        // Sign-up leaves hasNotifications true, and registering the device must clear it.
        assertTrue(rule.session().hasNotifications());
        rule.post(new RegisterDeviceRequest());
        rule.await(DeviceRegisteredEvent.class);
        assertFalse(rule.session().hasNotifications());
    }
}

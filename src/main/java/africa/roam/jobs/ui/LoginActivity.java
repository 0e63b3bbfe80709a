/*
 * Signs a user in with email and password. It checks the fields locally, then posts a
 * LoginRequestEvent on the default EventBus rather than calling the network itself. Answers arrive
 * as events while the activity is resumed: LoginSuccessEvent leads to onLoginSuccess, Headline
 * leads to an error dialog, and saved credentials from CredentialHolder or onActivityResult go
 * back into attemptLogin. A country picker, opened from three views, changes the domain shown by
 * the flag and label, and the same picker drives the forgot-password link. attemptLogin fills the
 * domain, email and password fields, and onLoginSuccess reads them later.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.CredentialHolder;
import africa.roam.jobs.event.Headline;
import africa.roam.jobs.bus.event.LoggedInEvent;
import africa.roam.jobs.event.LoginRequestEvent;
import africa.roam.jobs.bus.event.LoginSuccessEvent;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.bus.event.UserChangedEvent;
import africa.roam.jobs.model.Country;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.EastAfricaCountries;
import africa.roam.jobs.util.NetworkUtils;
import africa.roam.jobs.util.PreferenceInitializer;
import africa.roam.jobs.util.UtmUrlBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.selector.SelectorDialogBuilder;
import app.model.SelectionListener;

import com.brightermonday.R;
import com.google.android.gms.auth.api.credentials.Credential;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    // UI references.
    private AutoCompleteTextView emailField;
    private EditText passwordField;
    private View loginForm;
    /**
     * Holds the domain of the last request or picker choice, and onLoginSuccess checks it for
     * country support; it stays null until one of those sets it.
     */
    private String domain;
    /**
     * Captured when a request is posted so onLoginSuccess can hand them to
     * authManager.requestPasswordReset once the success event arrives.
     */
    private String email, password;
    private TextInputLayout passwordLayout;
    private LinearLayout emailLoginForm;
    private LinearLayout domainLayout;
    private ImageView domainFlag;
    private TextView domainText;

    private View countryMessageView, countryLayout;

    private ProgressBar progressBar;

    /**
     * Source of the current locale used for the domain display, the country check, the picker's
     * preselected item and the domain snapshot taken at each request.
     */
    @Inject
    ApiSessionStore settings;

    @Inject
    ApiService domainStore;

    /**
     * Used here, together with prefs, only to reset stored preferences when the activity is opened
     * from a password reset notification.
     */
    @Inject
    ProfileStore appTracker;

    @Inject
    SharedPreferences prefs;

    @Inject
    ProfileApi authManager;

    @Inject
    AnalyticsTracker screenLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        // The injection on the line above has to run before the reads of settings further down,
        // which would otherwise hit null fields.
        setContentView(R.layout.activity_login);
        // The reset touches only stored settings, so it can run before any view is looked up.
        if (getIntent().getExtras() != null) {
            handlePasswordResetIntent(getIntent().getExtras());
        }
        authManager.unregisterListener(this);
        passwordLayout = findViewById(R.id.layout_password_wrapper);
        emailLoginForm = findViewById(R.id.email_login_form);
        emailField = findViewById(R.id.email);
        domainLayout = findViewById(R.id.domain_linear);
        domainFlag = findViewById(R.id.domain_flag);
        domainText = findViewById(R.id.domain_text);
        countryMessageView = findViewById(R.id.text_country_message);
        // The message, the country row and the domain row all open the same picker with animate
        // set to true, which leaves no country preselected.
        countryMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPicker(true);
            }
        });
        countryLayout = findViewById(R.id.layout_country_text);
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPicker(true);
            }
        });
        // The label and flag start from the stored locale, not from the domain field, which is
        // still null at this point.
        updateDomainDisplay(settings.getCurrentLocale());
        domainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPicker(true);
            }
        });
        passwordField = (EditText) findViewById(R.id.password);

        Button emailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        emailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the fields' current text; the saved-credential paths call attemptLogin
                // with their own values and bypass the fields.
                attemptLogin(emailField.getText().toString(), passwordField.getText().toString());
            }
        });

        Button forgotPasswordButton = (Button) findViewById(R.id.login_forgot_password_button);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleForgotPassword(view);
            }
        });

        loginForm = findViewById(R.id.login_form);
        progressBar = findViewById(R.id.login_slider_progress);

        // Attaches the opening animation to the login card.
        CardView cv = findViewById(R.id.login_card_view);
        Animation animationOpen = AnimationUtils.loadAnimation(this, R.anim.login_animation_opened);
        cv.setAnimation(animationOpen);
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CredentialHolder event) {
        onCredentialRetrieved(event.getCredential());
    }

    @Override
    protected void onPause() {
        // After unregistering, events posted while the activity is paused are not delivered to it,
        // because none of its subscribers are sticky.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from gotoSignUp, so a successful sign-up also closes login with RESULT_OK;
        // the three checks are separate ifs, but their codes differ, so at most one matches.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // Code 10 goes through onCredentialRetrieved and code 12 calls attemptLogin directly; both
        // use the credential id as the email.
        if (requestCode == 10
                && resultCode == Activity.RESULT_OK) {
            Credential credential = data
                    .getParcelableExtra("com.google.android.gms.credentials.Credential");
            if (credential != null) {
                onCredentialRetrieved(credential);
            }
        }
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            Credential credential = data
                    .getParcelableExtra("com.google.android.gms.credentials.Credential");
            if (credential != null) {
                attemptLogin(credential.getId(), credential.getPassword());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hands the typed email to the sign-up screen, and uses request code 1 so its OK result is
     * handled in onActivityResult.
     */
    public void gotoSignUp(View view) {
        Intent SignUp = SignUpFirstActivity.createIntent(this, emailField.getText().toString());
        startActivityForResult(SignUp, 1);
    }

    /**
     * Uses the unfiltered country picker; the chosen country decides which site's reset page
     * opens, and a null builder falls back to a generic snackbar.
     */
    public void handleForgotPassword(View view) {
        SelectorDialogBuilder<Country> builder = CountryHelper
                .showCountryPicker(getBaseContext(), settings, getSupportFragmentManager());
        if (builder != null) {
            builder.setCancelable(true);
            builder.setListener(new ForgotPasswordCallback());
            builder.showDialog();
        } else {
            Snackbar.make(loginForm, R.string.error_generic, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the chosen country's domain into a forgot-password URL, tags it with the
     * "forgot-password-button" label and the campaign string, and opens it with ACTION_VIEW.
     */
    private class ForgotPasswordCallback implements SelectionListener<Country> {
        @Override
        public void onSelected(Country entity) {
            String url = CountryHelper
                    .getForgotPasswordUrl(getBaseContext(), entity.getDomain());
            Uri uri = UtmUrlBuilder.buildUtmUriWithParams(LoginActivity.this, url,
                    "forgot-password-button", "", getString(R.string.utm_campaign_value));
            Intent browser = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browser);
        }
    }

    /**
     * The domain field comes from the entity, but the label and flag are redrawn from
     * settings.getCurrentLocale(); the user id is stored upper-cased, so "ke" is saved as "KE".
     */
    public void onDomainChanged(Country entity) {
        domain = entity.getDomain();
        updateDomainDisplay(settings.getCurrentLocale());
        settings.saveUserId(entity.getDomain().toUpperCase());
    }

    private void focusLoginForm() {
        emailLoginForm.requestFocus();
        hideKeyboard();
    }

    /**
     * Trace: password "abc12" has 5 characters, so it gets the invalid error; if the email is also
     * empty, its check runs later and overwrites focusView, so focus goes to the email field.
     * Valid input with a network shows the spinner and posts the request.
     */
    private void attemptLogin(String email, String password) {
        focusLoginForm();
        // Reset errors.
        emailField.setError(null);
        passwordLayout.setError(null);

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            passwordLayout.setError(getString(R.string.error_field_required));
            focusView = passwordField;
            cancel = true;
        } else {
            // Only non-empty passwords reach the length check, so an empty one shows just the
            // required error.
            if (password.length() < 6) {
                passwordLayout.setError(getString(R.string.error_invalid_password));
                focusView = passwordField;
                cancel = true;
            }
        }

        // Check that an email address was entered.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt sign_in and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
            // Show a progress spinner and post the sign_in request.
            showProgress(true);
            // Snapshots the locale at request time, overriding any domain set earlier by
            // onDomainChanged, so the success check uses the country the request was sent for.
            domain = settings.getCurrentLocale();
            this.email = email;
            this.password = password;
            EventBus.getDefault().post(new LoginRequestEvent(email, password));
        } else {
            Snackbar.make(loginForm, R.string.error_login_no_network, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Resets preferences only when the flag is present and true; a missing key or a false value
     * leaves them alone.
     */
    private void handlePasswordResetIntent(Bundle extras) {
        if (extras.containsKey("from_password_reset_notification")) {
            if (extras.getBoolean("from_password_reset_notification", false)) {
                PreferenceInitializer.resetPreferences(settings, appTracker, prefs);
            }
        }
    }

    /**
     * Puts the message under the password field and also shows it in a modal dialog, whose close
     * button only dismisses it.
     */
    private void showLoginError(String message) {
        passwordLayout.setError(message);
        passwordField.requestFocus();
        final Dialog dialog = new Dialog(this, R.style.AssessmentCustomDialog);
        dialog.setContentView(R.layout.dialog_login_error);
        Button close = dialog.findViewById(R.id.close_error_login_dialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The spinner is hidden first, so in the unsupported branch the form is usable again with the
     * snackbar over it.
     */
    private void onLoginSuccess() {
        showProgress(false);
        // Uses the domain snapshot from attemptLogin, checked against settings.
        if (CountryHelper.isCountrySupported(settings, domain)) {
            EventBus.getDefault().post(new LoggedInEvent());
            authManager.requestPasswordReset(this, email, password);
            EventBus.getDefault().post(new ProfileRefreshRequest());
            EventBus.getDefault().post(new UserChangedEvent());
            setResult(Activity.RESULT_OK);
            // FindActivity is started only when login is the task root, so that finishing does not
            // leave an empty task; otherwise the caller receives RESULT_OK.
            if (isTaskRoot()) {
                startActivity(FindActivity.createIntent(this));
            }
            finish();
        } else {
            // 4000 is a duration in milliseconds; the activity stays open and no login events are
            // posted.
            Snackbar.make(loginForm, R.string.error_country_not_supported, 4000).show();
        }
    }

    /**
     * The null guard covers callers such as the CredentialHolder event, where the credential is
     * not checked beforehand.
     */
    private void onCredentialRetrieved(Credential credential) {
        if (credential != null) {
            attemptLogin(credential.getId(), credential.getPassword());
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // Where the ViewPropertyAnimator APIs are available, fade the login form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The visibility is set before the fade and set again when it ends: show=true makes
            // the form INVISIBLE at once and fades the alpha to 0, and show=false makes it VISIBLE
            // and fades back to 1.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            loginForm.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            loginForm.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loginForm.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            loginForm.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        onLoginSuccess();
    }

    /**
     * The headline carries the failure message; the spinner is stopped first so the form shows
     * behind the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Headline event) {
        showProgress(false);
        showLoginError(event.getHeadline());
    }

    /**
     * Records this screen under the name "LoginActivity".
     */
    @Override
    void refresh() {
        screenLogger.trackScreen("LoginActivity");
    }

    /**
     * The label comes from a CountryHelper lookup and the flag from EastAfricaCountries, both
     * keyed by the same domain string.
     */
    public void updateDomainDisplay(String domain) {
        domainText.setText(CountryHelper.getCountryByDomain(domain));
        domainFlag.setImageDrawable(EastAfricaCountries.getFlagDrawable(this, domain));
    }

    public void showCountryPicker(boolean animate) {
        showCountryPickerFor(animate, null);
    }

    /**
     * When animate is false, the current locale's country is preselected; filterDomains is passed
     * straight to the helper, and showCountryPicker passes null.
     */
    public void showCountryPickerFor(boolean animate, String[] filterDomains) {
        SelectorDialogBuilder<Country> builder = CountryHelper.showFilteredCountryPicker(getBaseContext(), settings,
                getSupportFragmentManager(), filterDomains);
        if (builder != null) {
            builder.setCancelable(true);
            builder.setListener(new DomainChangeCallback(settings));

            if (!animate) {
                builder.setSelectedItem(
                        CountryHelper.getCountry(getBaseContext(), settings.getCurrentLocale()));
            }

            builder.showDialog();
        } else {
            Snackbar.make(loginForm, R.string.error_generic, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a login intent that carries the caller's value under "from_domain".
     */
    public static Intent newLoginIntent(Context context, String from) {
        Intent login = new Intent(context, LoginActivity.class);
        login.putExtra("from_domain", from);
        return login;
    }

    private class DomainChangeCallback extends CountryHelper.CountrySelectedListener {

        public DomainChangeCallback(ApiSessionStore settings) {
            super(settings);
        }

        /**
         * Runs the base selection handling first, then onDomainChanged, which reads settings for
         * the display.
         */
        @Override
        public void onSelected(Country entity) {
            super.onSelected(entity);
            onDomainChanged(entity);
        }
    }
}

/*
 * Manages the account mobile number: picking a new number through PhoneNumberDialogFragment,
 * requesting the change, submitting a verification code and resending that code. Each action shows
 * its own progress indicator and posts an event on the EventBus. Reply events are handled by
 * clearing that indicator, reloading the stored user where needed and toasting the text the event
 * carries. Subscriptions exist only between onResume and onPause, and onResume handles four of the
 * reply types if they were left as sticky events. The chosen number and its country code wait in
 * fields between the dialog callback and the save click.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.Address;
import africa.roam.jobs.event.Company;
import africa.roam.jobs.event.Degree;
import africa.roam.jobs.event.Institution;
import africa.roam.jobs.event.NamePair;
import africa.roam.jobs.event.Phone;
import africa.roam.jobs.bus.event.ResendVerificationCodeEvent;
import africa.roam.jobs.event.Title;
import africa.roam.jobs.event.Website;
import africa.roam.jobs.model.User;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragment;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.Logger;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;
import app.validation.PhoneValidator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountMobileNumberActivity extends BaseActivity implements View.OnClickListener, PhoneNumberDialogFragment.PhoneNumberChangeListener {
    private TextView currentNumberText;
    private TextView pendingText;
    private TextInputEditText newNumberInput;
    private TextInputEditText codeInput;
    private Button saveButton;
    private Button codeSubmitButton;
    private Button resendButton;
    private ProgressBar verificationProgress;
    private ProgressBar resendProgress;
    private ProgressBar progressBar;
    private LinearLayout codeContainer;
    /**
     * Both start empty; onPhoneNumberChanged fills them and a save click sends them together in a
     * NamePair.
     */
    private String newMobileNumber = "";
    private String countryCode = "";

    ProfileStore userRepository;
    ApiSessionStore userSession;
    AnalyticsTracker analytics;

    /**
     * Requires a stored user; the code container, pending label and resend button are shown only
     * while the mobile number is unverified.
     */
    private void refreshUser() {
        User user = userRepository.getUser();

        currentNumberText.setText(user.getMobileNumber());
        codeContainer.setVisibility(user.isMobileVerified() ? View.GONE : View.VISIBLE);
        pendingText.setVisibility(user.isMobileVerified() ? View.GONE : View.VISIBLE);
        resendButton.setVisibility(user.isMobileVerified() ? View.GONE : View.VISIBLE);
        // With the field cleared, a further save click without a new pick just finishes the
        // screen.
        newNumberInput.setText("");
        hideKeyboard();
    }

    /**
     * Posts nothing: it removes the event from the sticky store so onResume will not handle it
     * again, then toasts the given text.
     */
    private void postAndToast(Object event, String message) {
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Brings the resend button back after an Address or Phone reply so the user can try again.
     */
    private void showResendFailed() {
        resendButton.setVisibility(View.VISIBLE);
        resendProgress.setVisibility(View.GONE);
    }

    private void showVerifyProgress(boolean visible) {
        codeSubmitButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        verificationProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The validator is built for the session locale; an empty field passes so onClick can close
     * the screen, and a non-empty number the validator rejects gets an inline error.
     */
    private boolean validateNumber() {
        PhoneValidator phoneValidator = new PhoneValidator(userSession.getCurrentLocale());

        if (!newNumberInput.getText().toString().isEmpty()
                && !phoneValidator.isValid(newNumberInput.getText().toString())) {
            newNumberInput.setError(getString(R.string.error_invalid_mobile_number));
            return false;
        }

        newNumberInput.setError(null);
        return true;
    }

    /**
     * Only emptiness is checked; any non-empty code passes.
     */
    private boolean validateCode() {
        if (codeInput.getText().toString().isEmpty()) {
            codeInput.setError(getString(R.string.invalid_verification_code));
            return false;
        }

        codeInput.setError(null);
        return true;
    }

    @Override void refresh() {
        analytics.trackScreen("AccountMobileActivity");
    }

    /**
     * When still empty, the country code defaults to the session locale and, if a number was
     * already chosen, is replaced by what CountryHelper.formatPhoneNumber returns for that number;
     * a parse failure leaves the locale value. A code that is already set, e.g. by
     * onPhoneNumberChanged, is reused unchanged.
     */
    public void onChangeNumberClicked() {
        hideKeyboard();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = userSession.getCurrentLocale();
            if (!TextUtils.isEmpty(newMobileNumber)) {
                try {
                    countryCode = CountryHelper.formatPhoneNumber(newMobileNumber);
                } catch (com.google.i18n.phonenumbers.NumberParseException e) {
                    e.printStackTrace();
                    Logger.logWithThrowable(Log.ERROR, "AccountMobileNumberAct",
                            "onChangePhoneNumber: could not extract the domain from the " +
                                    "mobile number: " + newMobileNumber, e);
                }
            }
        }

        PhoneNumberDialogFragment.show(getSupportFragmentManager(), null, countryCode, newMobileNumber);
    }

    void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override public void onClick(View v) {
        // The keyboard is hidden on every click, including the click on the number field that
        // opens the dialog.
        hideKeyboard();
        if (v == saveButton && validateNumber()) {
            // A save click on an empty field closes the screen; otherwise the chosen number and
            // country code are posted and the save spinner runs until a reply hides it.
            if (!newNumberInput.getText().toString().isEmpty()) {
                showProgress(true);
                EventBus.getDefault().post(new NamePair(newMobileNumber, countryCode));
            } else {
                finish();
            }
        } else if (v == newNumberInput) {
            onChangeNumberClicked();
        } else if (v == codeSubmitButton && validateCode()) {
            // The submit button is swapped for a spinner until a Degree or Company reply swaps it
            // back.
            showVerifyProgress(true);
            EventBus.getDefault().post(new Title(codeInput.getText().toString()));
        } else if (v == resendButton) {
            // The resend button is swapped for a spinner; showResendFailed, run on an Address or
            // Phone reply, restores it.
            resendButton.setVisibility(View.GONE);
            resendProgress.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ResendVerificationCodeEvent());
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_mobile);
        ((JobsApplication) getApplication()).getComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_account_mobile);
        toolbar.setTitle(R.string.profile_mobile_hint);
        setSupportActionBar(toolbar);

        setupActionBar();

        currentNumberText = (TextView) findViewById(R.id.activity_account_mobile_current_number);
        pendingText = (TextView) findViewById(R.id.activity_account_mobile_pending);
        saveButton = (Button) findViewById(R.id.activity_account_mobile_save);
        saveButton.setOnClickListener(this);

        verificationProgress = (ProgressBar) findViewById(R.id.activity_account_mobile_verification_progress_bar);
        resendButton = (Button) findViewById(R.id.activity_account_mobile_code_resend);
        resendButton.setOnClickListener(this);
        resendProgress = (ProgressBar) findViewById(R.id.activity_account_mobile_resend_verification_progress_bar);

        progressBar = (ProgressBar) findViewById(R.id.activity_account_mobile_progress_bar);
        codeInput = (TextInputEditText) findViewById(R.id.activity_account_mobile_code);
        codeSubmitButton = (Button) findViewById(R.id.activity_account_mobile_code_submit);
        codeContainer = (LinearLayout) findViewById(R.id.activity_account_mobile_verification_code_container);
        codeSubmitButton.setOnClickListener(this);

        newNumberInput = (TextInputEditText) findViewById(R.id.activity_account_mobile_new_number);
        // Non-focusable but clickable, so a tap reaches onClick and opens the number dialog
        // instead of the keyboard.
        newNumberInput.setOnClickListener(this);
        newNumberInput.setFocusable(false);
        newNumberInput.setClickable(true);

        // Needs the injection above, since refreshUser reads userRepository.
        refreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Institution result) {
        // Hides the save spinner, reloads the user and toasts the event text, then posts
        // ResendVerificationCodeEvent so a code is requested without a press on resend.
        showProgress(false);
        refreshUser();
        postAndToast(result, result.getInstitution());
        EventBus.getDefault().post(new ResendVerificationCodeEvent());
    }

    @Override protected void onPause() {
        super.onPause();

        // Events posted while paused are not delivered; only the sticky types checked in onResume
        // are caught up.
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // Handled by hand because register delivers sticky events only to sticky subscribers; each
        // handler then removes its event from the sticky store.
        Institution result = EventBus.getDefault().getStickyEvent(Institution.class);

        if (result != null) {
            onEvent(result);
        }

        Website resend = EventBus.getDefault().getStickyEvent(Website.class);

        if (resend != null) {
            onEvent(resend);
        }

        Degree verify = EventBus.getDefault().getStickyEvent(Degree.class);

        if (verify != null) {
            onEvent(verify);
        }

        Company verifyError = EventBus.getDefault().getStickyEvent(Company.class);

        if (verifyError != null) {
            onEvent(verifyError);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Website resend) {
        // Clears the save spinner only; the user is not reloaded.
        showProgress(false);
        postAndToast(resend, resend.getWebsite());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Degree verify) {
        // Reloading the user hides the code container, pending label and resend button once the
        // stored number is marked verified.
        showVerifyProgress(false);
        refreshUser();
        postAndToast(verify, verify.getDegree());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Company verifyError) {
        // The user is not reloaded, so the code field keeps its value for another try.
        showVerifyProgress(false);
        postAndToast(verifyError, verifyError.getJobTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Address resendError) {
        showResendFailed();
        postAndToast(resendError, resendError.getAddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Phone resendError) {
        showResendFailed();
        postAndToast(resendError, resendError.getPhone());
    }

    @Override public void onPhoneNumberChanged(String countryIso, String newPhoneNumber,
                                               String phoneNumberDomain) {
        newMobileNumber = newPhoneNumber;
        countryCode = phoneNumberDomain;

        newNumberInput.setText(newPhoneNumber);
    }
}

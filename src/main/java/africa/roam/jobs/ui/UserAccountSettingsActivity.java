/*
 * Runs an account settings screen with four sections: email, mobile number, personal details and
 * password. Each section has its own load method that looks up its views, and the first three fill
 * those views from the user held by userRepository. Every click goes to onClick, which hands the
 * view to each section's handler, and a handler acts only when the view is one of its own widgets.
 * Saves are requested by posting events on the default EventBus. Results come back as subscribed
 * events, handled on the main thread and only between onResume and onPause.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.event.Phone;
import africa.roam.jobs.event.Company;
import africa.roam.jobs.event.Address;
import africa.roam.jobs.event.Title;
import africa.roam.jobs.event.Institution;
import africa.roam.jobs.event.NamePair;
import africa.roam.jobs.event.Degree;
import africa.roam.jobs.event.Slogan;
import africa.roam.jobs.event.Tagline;
import africa.roam.jobs.event.Hobby;
import africa.roam.jobs.bus.event.ResendVerificationCodeEvent;
import africa.roam.jobs.event.UserUpdateFailed;
import africa.roam.jobs.event.UserUpdated;
import africa.roam.jobs.bus.event.UpdateUserEvent;
import africa.roam.jobs.event.Website;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.profile.DateOfBirth;
import africa.roam.jobs.o.CountryCodePicker;
import africa.roam.jobs.o.DateFormatter;
import africa.roam.jobs.ui.profile.DatePickerFragment;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragment;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.widget.Toolbar;

import com.brightermonday.R;
import android.support.design.widget.TextInputEditText;

import app.validation.PhoneValidator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAccountSettingsActivity extends BaseActivity implements View.OnClickListener,
        DatePickerFragment.OnDateChosenListener, PhoneNumberDialogFragment.PhoneNumberChangeListener,
        SingleChoiceDialog.SingleChoiceListener {
    /**
     * Supplies the current locale for phone validation and the value that the old-password field
     * is compared against.
     */
    ApiSessionStore accountSettings;
    Button closeButton;
    TextView emailValidationView, verifyAccountView;

    TextView pendingEmailView;

    AnalyticsTracker tracker;
    ProfileStore userRepository;
    /**
     * Working copy of the user, loaded in onCreate. Personal-section edits and picker choices are
     * written into it, and it goes back to the repository only when the personal save passes
     * validation.
     */
    private User user;

    private Button saveEmailButton;

    private TextInputEditText emailField;
    private LinearLayout verificationCodeContainer;
    private TextView pendingNumberView, currentNumberView;
    private TextInputEditText verificationCodeField;
    private Button resendCodeButton, submitCodeButton, saveMobileButton;
    /**
     * Empty until onPhoneNumberChanged reports a number. It is then posted with pendingMobileToken
     * when the mobile number is saved, and passed to the country code picker.
     */
    private String pendingMobile = "";
    private String pendingMobileToken = "";
    private TextInputEditText newNumberField;

    private TextInputEditText oldPasswordField, newPasswordField, confirmPasswordField;
    private Button savePasswordButton;

    private TextInputEditText firstNameField, lastNameField, dateOfBirthField, genderField, nationalityField;

    private Button savePersonalButton;
    /**
     * Key of the last gender choice, null until one is made. It is passed to the gender picker
     * each time the picker reopens.
     */
    private String selectedGender;
    private String selectedNationality;

    /**
     * Lets a field open a picker on tap instead of taking typed input. Without focus the keyboard
     * does not appear, and the tap reaches onClick.
     */
    private void makeClickOnly(TextInputEditText textInputEditText) {
        textInputEditText.setFocusable(false);
        textInputEditText.setClickable(true);
        textInputEditText.setOnClickListener(this);
    }

    /**
     * Posts nothing. It removes the delivered event from EventBus's sticky cache, then shows the
     * message as a long toast.
     */
    private void postEventAndToast(Object event, String toastMessage) {
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(UserAccountSettingsActivity.this, toastMessage, Toast.LENGTH_LONG).show();
    }

    private boolean validateMobileNumber() {
        // Builds the validator for the session's current locale. An empty field or a number the
        // validator rejects sets the error and returns false; otherwise the error is cleared.
        PhoneValidator mobilePhoneValidator = new PhoneValidator(accountSettings.getCurrentLocale());
        if (TextUtils.isEmpty(newNumberField.getText()) || !mobilePhoneValidator.isValid(newNumberField.getText().toString())) {
            newNumberField.setError(getString(R.string.error_invalid_mobile_number));
            return false;
        } else {
            newNumberField.setError(null);
            return true;
        }
    }

    private boolean validatePasswords() {
        // Checks stop at the first failure, so only one error shows per attempt. The old-password
        // error is cleared only after this first check passes.
        if (!oldPasswordField.getText().toString().equals(accountSettings.getUserName())) {
            oldPasswordField.setError(getString(R.string.error_incorrect_password));
            return false;
        }

        oldPasswordField.setError(null);

        if (newPasswordField.getText().toString().isEmpty()) {
            newPasswordField.setError(getString(R.string.error_empty_password));
            return false;
        }

        // Minimum length is 6: "abc12" sets the error, while "abc123" passes.
        if (newPasswordField.getText().toString().length() < 6) {
            newPasswordField.setError(getString(R.string.error_invalid_password));
            return false;
        }

        if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            // A mismatch is reported on the confirm field, not the new-password field.
            confirmPasswordField.setError(getString(R.string.error_incorrect_password));
            return false;
        }

        // Errors from an earlier failed attempt stay on these fields until every check passes.
        newPasswordField.setError(null);
        confirmPasswordField.setError(null);
        return true;

    }

    private boolean validateVerificationCode() {
        // Only emptiness is checked here.
        if (!TextUtils.isEmpty(verificationCodeField.getText())) {
            verificationCodeField.setError(null);
            return true;
        }
        verificationCodeField.setError(getString(R.string.invalid_verification_code));
        return false;
    }

    /**
     * Besides checking for text, copies the first and last name into user. The other three fields
     * are only checked, because their values reach user through onDateChosen and onChoiceSelected.
     */
    private boolean validateRequiredField(TextInputEditText editText) {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError(getString(R.string.error_field_required));
            return false;
        } else {
            if (editText == firstNameField) {
                user.setFirstname(firstNameField.getText().toString());
            } else if (editText == lastNameField) {
                user.setLastname(lastNameField.getText().toString());
            }
            editText.setError(null);
            return true;
        }
    }

    // Marks empty fields with an error; the save goes ahead only when all are filled.
    private boolean validatePersonalDetails() {
        // Uses &= rather than && so every field is checked and each empty one shows its error, not
        // just the first.
        boolean valid = validateRequiredField(firstNameField);
        valid &= validateRequiredField(lastNameField);
        valid &= validateRequiredField(genderField);
        valid &= validateRequiredField(dateOfBirthField);
        valid &= validateRequiredField(nationalityField);
        return valid;
    }

    /**
     * An empty field counts as valid. The save handler also requires text, so together they reject
     * empty and malformed addresses.
     */
    public boolean validateEmail() {
        if (!TextUtils.isEmpty(emailField.getText())) {
            return Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches();
        }
        return true;
    }

    @Override
    public void onDateChosen(int year, int monthOfYear, int dayOfMonth, int position, String tag, boolean twoDigitYear) {
        DateOfBirth dateOfBirth = new DateOfBirth();
        dateOfBirth.day = dayOfMonth;
        dateOfBirth.month = monthOfYear;
        dateOfBirth.year = year;
        user.setDateOfBirth(dateOfBirth);
        dateOfBirthField.setText(DateFormatter.formatDateOfBirth(dateOfBirth));
    }

    @Override
    void refresh() {
        this.tracker.trackScreen("UserAccountSettingsActivity");
    }

    @Override
    public void onClick(View v) {
        // Every click reaches all three section handlers. Each one compares v against its own
        // widgets, and the password and close buttons are handled inline below.
        hideKeyboard();
        onEmailClickListener(v);
        onMobileClickListener(v);
        onPersonalClickListener(v);
        if (v == savePasswordButton) {
            if (validatePasswords()) {
                // Sends the confirmed new password in a Hobby event.
                EventBus.getDefault().post(new Hobby(confirmPasswordField.getText().toString()));
            }
        }
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle incomingState) {
        super.onCreate(incomingState);
        setContentView(R.layout.activity_user_account_settings);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar__user_account_settings);
        toolbar.setTitle(R.string.account_settings);
        setSupportActionBar(toolbar);
        setupToolbar();
        // user must be set before loadPersonalSection, which reads the field directly rather than
        // asking the repository.
        user = userRepository.getUser();
        closeButton = findViewById(R.id.close_user_account);
        closeButton.setOnClickListener(this);
        loadEmailSection();
        loadMobileSection();
        loadPersonalSection();
        loadPasswordSection();
    }

    /**
     * Reads the user from the repository instead of using the field, sets the email, stores the
     * user back and posts UpdateUserEvent.
     */
    public void onEmailClickListener(View v) {
        if (v == saveEmailButton) {
            if (validateEmail() && !TextUtils.isEmpty(emailField.getText())) {
                User user = userRepository.getUser();
                user.setEmail(emailField.getText().toString());
                userRepository.setUser(user);
                EventBus.getDefault().post(new UpdateUserEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdated saveSuccessEvent) {
        postEventAndToast(saveSuccessEvent, getString(R.string.save_successful));
        loadEmailSection();
    }

    public void onMobileClickListener(View v) {
        if (v == saveMobileButton) {
            if (validateMobileNumber() && !TextUtils.isEmpty(newNumberField.getText())) {
                // Posts the number and token last reported by onPhoneNumberChanged, not the text
                // shown in the field.
                EventBus.getDefault().post(new NamePair(pendingMobile, pendingMobileToken));
            }
        } else if (v == newNumberField) {
            // The number field cannot be typed into. Tapping it opens the country code picker with
            // the pending number and token.
            CountryCodePicker.show(pendingMobileToken, accountSettings, pendingMobile, getSupportFragmentManager());
        } else if (v == submitCodeButton) {
            if (validateVerificationCode()) {
                EventBus.getDefault().post(new Title(verificationCodeField.getText().toString()));
            }
        } else if (v == resendCodeButton) {
            EventBus.getDefault().post(new ResendVerificationCodeEvent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume, so no subscribed handler runs while the activity is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    public void onPersonalClickListener(View v) {
        if (v == savePersonalButton) {
            // On success, stores the field user as-is, with the names already copied in by
            // validation and the picker choices already applied.
            if (validatePersonalDetails() == true) {
                userRepository.setUser(user);
                EventBus.getDefault().post(new UpdateUserEvent());
            }
        } else if (v == genderField) {
            // Passes the last chosen key, null if nothing has been picked yet.
            DateFormatter.showGenderPicker(getSupportFragmentManager(), selectedGender);
        } else if (v == dateOfBirthField) {
            DateFormatter.showDatePicker(getSupportFragmentManager(), user);
        } else if (v == nationalityField) {
            DateFormatter.showNationalityPicker(getSupportFragmentManager(), selectedNationality);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onChoiceSelected(int pickerID, String selectedItemKey, String selectedItemValue, int position, String selectedKey) {
        // 11: gender picker, 22: nationality picker
        switch (pickerID) {
            // Any other picker id matches no case and changes nothing.
            case 11:
                selectedGender = selectedItemKey;
                genderField.setText(selectedItemValue);
                // The gender stored on user is looked up by the chosen key in the map returned by
                // getCounts. The shown label is not stored.
                user.setGender((String) userRepository.getCounts().get(selectedItemKey));
                break;
            case 22:
                selectedNationality = selectedItemKey;
                nationalityField.setText(selectedItemValue);
                // Nationality keys are parsed as integers, so a non-numeric key throws
                // NumberFormatException.
                user.setNationalityId(Integer.parseInt(selectedItemKey));
                break;
        }
    }

    /**
     * Runs in onCreate and again after each UserUpdated, so it looks up the views and sets the
     * listener again each time. A null user leaves the labels unchanged.
     */
    public void loadEmailSection() {
        emailField = findViewById(R.id.activity_account_email_change_email);
        saveEmailButton = findViewById(R.id.activity_account_email_save);
        pendingEmailView = findViewById(R.id.activity_account_email_email_address_pending);
        emailValidationView = findViewById(R.id.activity_account_email_validation_desc);
        verifyAccountView = findViewById(R.id.verify_account);
        saveEmailButton.setOnClickListener(this);
        User user = userRepository.getUser();
        if (user != null) {
            TextView emailAddressView = findViewById(R.id.activity_account_email_email_address);
            emailValidationView.setText(getString(R.string.invalid_email_hint, user.getEmail()));
            verifyAccountView.setText(getString(user.isEmailVerified() ? R.string.email_address : R.string.verify_email_address));
            pendingEmailView.setText(String.format("-%s", getString(R.string.pending_verification)));
            // The pending label and the validation hint show only while the email is unverified.
            pendingEmailView.setVisibility(user.isEmailVerified() ? View.GONE : View.VISIBLE);
            emailValidationView.setVisibility(user.isEmailVerified() ? View.GONE : View.VISIBLE);
            emailAddressView.setText(user.getEmail());
        }
    }

    public void loadMobileSection() {
        currentNumberView = findViewById(R.id.activity_account_mobile_current_number);
        pendingNumberView = findViewById(R.id.activity_account_mobile_pending);

        saveMobileButton = findViewById(R.id.activity_account_mobile_save);
        saveMobileButton.setOnClickListener(this);
        resendCodeButton = findViewById(R.id.activity_account_mobile_code_resend);
        resendCodeButton.setOnClickListener(this);

        verificationCodeField = findViewById(R.id.activity_account_mobile_code);
        submitCodeButton = findViewById(R.id.activity_account_mobile_code_submit);
        verificationCodeContainer = findViewById(R.id.activity_account_mobile_verification_code_container);
        submitCodeButton.setOnClickListener(this);
        newNumberField = findViewById(R.id.activity_account_mobile_new_number);
        newNumberField.setOnClickListener(this);
        newNumberField.setFocusable(false);
        newNumberField.setClickable(true);
        User user = userRepository.getUser();
        currentNumberView.setText(user.getMobileNumber());
        // The code entry, pending label and resend button show only while the mobile number is
        // unverified.
        verificationCodeContainer.setVisibility(user.isMobileVerified() ? View.GONE : View.VISIBLE);
        pendingNumberView.setVisibility(user.isMobileVerified() ? View.GONE : View.VISIBLE);
        resendCodeButton.setVisibility(user.isMobileVerified() ? View.GONE : View.VISIBLE);
        // The typed field is cleared on each reload, but pendingMobile and pendingMobileToken keep
        // their values.
        newNumberField.setText("");
    }

    public void loadPasswordSection() {
        oldPasswordField = findViewById(R.id.activity_account_password_old_password);
        newPasswordField = findViewById(R.id.activity_account_password_new_password);
        confirmPasswordField = findViewById(R.id.activity_account_password_confirm_password);
        savePasswordButton = findViewById(R.id.activity_account_password_save);
        savePasswordButton.setOnClickListener(this);
    }

    public void loadPersonalSection() {
        firstNameField = findViewById(R.id.activity_account_personal_details_first_name);
        lastNameField = findViewById(R.id.activity_account_personal_details_last_name);
        dateOfBirthField = findViewById(R.id.activity_account_personal_details_date_of_birth);
        genderField = findViewById(R.id.activity_account_personal_details_gender);
        nationalityField = findViewById(R.id.activity_account_personal_details_nationality);
        savePersonalButton = findViewById(R.id.activity_account_personal_details_save);
        savePersonalButton.setOnClickListener(this);
        makeClickOnly(genderField);
        makeClickOnly(dateOfBirthField);
        makeClickOnly(nationalityField);
        // Reads the user field set in onCreate, not a new repository lookup.
        firstNameField.setText(user.getFirstname());
        lastNameField.setText(user.getLastname());
        dateOfBirthField.setText(DateFormatter.formatDateOfBirth(user.getDateOfBirth()));
        genderField.setText(user.getGender());
        // The nationality label comes from a stored preference keyed by the id as text; for
        // example, id 5 reads key "5".
        nationalityField.setText(userRepository.getPreference(String.valueOf(user.getNationalityId())));
    }

    @Override
    public void onPhoneNumberChanged(String displayNumber, String mobile, String extra) {
        pendingMobile = mobile;
        pendingMobileToken = extra;
        newNumberField.setText(mobile);
    }

    void setupToolbar() {
        // Depends on setSupportActionBar having run first in onCreate; before that,
        // getSupportActionBar returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdateFailed noty) {
        // Only the message differs from the UserUpdated handler; the email section is not reloaded
        // here.
        postEventAndToast(noty, getString(R.string.save_failed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Institution noty) {
        // Reloads the mobile section so its current number and verification state are redrawn,
        // shows the event's text, then posts a ResendVerificationCodeEvent.
        loadMobileSection();
        postEventAndToast(noty, noty.getInstitution());
        EventBus.getDefault().post(new ResendVerificationCodeEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Website noty) {
        // Like the Company, Address and Phone handlers below, this only clears the sticky event
        // and shows the event's text.
        postEventAndToast(noty, noty.getWebsite());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Degree noty) {
        // Same as the Institution handler, minus the resend post.
        loadMobileSection();
        postEventAndToast(noty, noty.getDegree());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Company noty) {
        postEventAndToast(noty, noty.getJobTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Address noty) {
        postEventAndToast(noty, noty.getAddress());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Phone noty) {
        postEventAndToast(noty, noty.getPhone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Slogan noty) {
        // Does the same as postEventAndToast, written out inline; the Tagline handler below does
        // the same.
        EventBus.getDefault().removeStickyEvent(noty);
        Toast.makeText(UserAccountSettingsActivity.this, noty.getSlogan(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tagline noty) {
        EventBus.getDefault().removeStickyEvent(noty);
        Toast.makeText(UserAccountSettingsActivity.this, noty.getTagline(), Toast.LENGTH_LONG).show();
    }

}

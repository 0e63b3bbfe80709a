/*
 * Collects the first page of a two-step sign-up (email, password, names, location, gender,
 * birthday and mobile number) in a PersonalDetailsViewModel bound to the layout. The dialogs for
 * location, gender, birthday and phone report back through the listener callbacks, and each
 * callback only writes the choice into the view model. When onChangeItem runs, it copies the four
 * text fields into the view model and runs the validators in a fixed order. If every check passes,
 * it packs everything into a SignUpRequest and hands that to SignUpSecondActivity. A RESULT_OK
 * from that second screen is passed on to this screen's caller, and this screen then closes.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.SignUpRequest;
import africa.roam.jobs.model.profile.DateOfBirth;
import africa.roam.jobs.signup.AbstractSignupPersonalBinding;
import africa.roam.jobs.ui.listener.PersonalDetailsListener;
import africa.roam.jobs.ui.profile.DatePickerFragment;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragment;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;
import africa.roam.jobs.ui.profile2.PersonalDetailsViewModel;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.Logger;
import africa.roam.jobs.util.NetworkUtils;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.validation.a_2;
import app.validation.b_2;
import app.validation.PhoneValidator;

import com.brightermonday.R;
import com.google.i18n.phonenumbers.NumberParseException;

import javax.inject.Inject;

/**
 * Implements four listener interfaces so the bound layout and the dialogs it opens call straight
 * back into this activity; no callback validates anything, that waits for onChangeItem.
 */
public class SignUpFirstActivity extends BaseActivity implements
        PersonalDetailsListener,
        DatePickerFragment.OnDateChosenListener,
        SingleChoiceDialog.SingleChoiceListener,
        PhoneNumberDialogFragment.PhoneNumberChangeListener {

    private static final String TAG = "SignUpFirstActivity";

    private static final String EXTRA_EMAIL = "extra_email";
    /**
     * Optional; when the launching intent carries it, onChangeItem sends it as the request's
     * social token in the form "facebook <token>".
     */
    private static final String EXTRA_FACEBOOK_TOKEN = "extra_facebook_token";

    /**
     * Request code for SignUpSecondActivity; onActivityResult matches on it to decide whether this
     * screen should close.
     */
    private static final int REQUEST_SIGN_UP_SECOND = 10;
    @Inject
    ApiSessionStore countryProvider;
    @Inject
    ProfileStore userRepository;
    @Inject
    AnalyticsTracker analytics;
    private AbstractSignupPersonalBinding binding;
    private PersonalDetailsViewModel viewModel;
    private String facebookToken;
    /**
     * Raw text inputs. The validators read the view model, not these fields, so typed text is
     * checked only after onChangeItem copies it across.
     */
    private EditText emailField, firstNameField, lastNameField, passwordField;
    /**
     * Each layout shows its validator's error, and the error is cleared with null once the
     * matching check passes.
     */
    private TextInputLayout emailInputLayout, firstNameInputLayout, lastNameInputLayout, passwordInputLayout, genderInputLayout, locationInputLayout, birthdayInputLayout, mobileNumberInputLayout;


    /**
     * Takes focus away from the text fields and hides the keyboard before a picker opens, so the
     * keyboard doesn't stay up over the dialog.
     */
    private void focusEmailField() {
        binding.signUpContainer.requestFocus();
        hideKeyboard();
    }

    /**
     * Only the email extra is set here; onCreate passes it, which may be null, to the view model
     * as the starting email.
     */
    public static Intent createIntent(Context context, String email) {
        Intent intent = new Intent(context, SignUpFirstActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    @Override
    public void onChoiceSelected(int which, String id, String label, int extra, String extraLabel) {
        // which is the code this screen passed to SingleChoiceDialog.show: 0 from onChangeLocation
        // and 11 from onChangeGender. Any other code is only logged.
        switch (which) {
            // location
            case 0:
                viewModel.setLocationId(id);
                break;
            // gender
            case 11:
                viewModel.setGenderId(id);
                break;
            default:
                Logger.log(Log.ERROR, TAG, "onIdSelected: unsupported selection choice " + which);
                break;
        }
    }

    @Override
    public void onDateChosen(int year, int month, int dayOfMonth, int timeLimitDays, String requestTag, boolean maySkip) {
        // Only the three date parts are used; the limit, tag and skip arguments are ignored. The
        // month is stored exactly as the picker delivered it, with no offset added.
        DateOfBirth date = new DateOfBirth();
        date.day = dayOfMonth;
        date.month = month;
        date.year = year;
        viewModel.setDateOfBirth(date);
    }

    @Override
    void refresh() {
        analytics.trackScreen("SignUpFirstActivity");
    }

    public boolean validateAll() {

        // Stops at the first failing check, so only the first invalid field in this order gets a
        // fresh error; fields after it keep whatever error a previous attempt left.
        if (validateEmail() &&
                validatePassword() &&
                validateFirstName() &&
                validateLastName() &&
                validateLocation() &&
                validateMobileNumber() &&
                validateBirthday() &&
                validateGender())
        {
            return true;
        }
        return false;
    }

    public boolean validateEmail() {

        a_2 emailValidator = new a_2();

        // onChangeItem stores the email text with setMobileNumber, so it is read back here with
        // getMobileNumber. Null fails at once; otherwise a_2's verdict decides.
        if (viewModel.getMobileNumber() == null || !emailValidator.a(viewModel.getMobileNumber())) {
            emailInputLayout.setError(getString(R.string.error_invalid_email));
            return false ;
        }
        emailInputLayout.setError(null);


        return true;
    }

    public boolean validateBirthday() {
        // A value of -1 in any of day, month or year counts as unset, so all three must be set for
        // the birthday to pass.
        if ((viewModel.getDayOfBirth() == -1) || (viewModel.getMonthOfBirth() == -1) || (viewModel.getYearOfBirth() == -1)) {
            birthdayInputLayout.setError(getString(R.string.error_field_required));

            return false ;
        }
        birthdayInputLayout.setError(null);


        return true;
    }

    public boolean validateFirstName() {
        // onChangeItem stores the first-name text with setMiddleName, so this reads getMiddleName;
        // null or empty text fails.
        if (viewModel.getMiddleName() == null || viewModel.getMiddleName().isEmpty()) {
            firstNameInputLayout.setError(getString(R.string.error_field_required));
            return false;
        }
        firstNameInputLayout.setError(null);

        return true;
    }

    @Override
    public void onChangeItem(View view, PersonalDetailsViewModel data) {
        // Each field goes into the slot its validator reads: email into mobileNumber, first name
        // into middleName, last name into nationality, password into email. Change a pair only
        // together with its validator and the request mapping below.
        viewModel.setMobileNumber(emailField.getText().toString());
        viewModel.setMiddleName(firstNameField.getText().toString());
        viewModel.setNationality(lastNameField.getText().toString());
        viewModel.setEmail(passwordField.getText().toString());

        if(validateAll()) {
            analytics.trackEvent("user_registration", "step_1", "success");

            SignUpRequest signUpRequest = new SignUpRequest();
            // Values are read from the same slots the validators checked, so getMobileNumber
            // supplies the email and getEmail supplies the password.
            signUpRequest.email = viewModel.getMobileNumber();
            signUpRequest.firstName = viewModel.getMiddleName();
            signUpRequest.lastName = viewModel.getNationality();
            signUpRequest.gender = viewModel.getGenderName();
            signUpRequest.locationId = viewModel.getLocationIdText();
            signUpRequest.password = viewModel.getEmail();
            // The phone dialog stores the number's country code with setFirstAndLastName, as lastName.
            signUpRequest.mobileNumberCountry = viewModel.getLastName();
            // The national number that onPhoneNumberChanged stored through setFirstAndLastName is
            // read back here with getFirstName.
            signUpRequest.mobileNumber = viewModel.getFirstName();
            signUpRequest.dateOfBirth = viewModel.getIsoDateOfBirth();
            // Comes from the terms flag, which onCreate sets to true.
            signUpRequest.newsLetterTopJobs = viewModel.getTermsAccepted();

            if (facebookToken != null) {
                // For example, a token "abc" becomes "facebook abc".
                signUpRequest.socialToken = String.format("%s %s", "facebook", facebookToken);
            }

            // The request travels to step two inside the intent; nothing is sent to the server
            // from this screen.
            startActivityForResult(SignUpSecondActivity.createIntent(this,signUpRequest), REQUEST_SIGN_UP_SECOND);
        }else{
            analytics.trackEvent("user_registration", "step_1", "failure");
        }
    }

    public boolean validateGender() {
        // onChoiceSelected stores only the gender id, but this check needs a non-empty gender
        // name.
        if (viewModel.getGenderName() == null || viewModel.getGenderName().isEmpty()) {
            genderInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        genderInputLayout.setError(null);

        return true;
    }

    public boolean validateLastName() {
        // onChangeItem stores the last-name text with setNationality.
        if (viewModel.getNationality() == null || viewModel.getNationality().isEmpty()) {
            lastNameInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        lastNameInputLayout.setError(null);

        return true;
    }

    public boolean validateLocation() {
        // The dialog callback sets the location id, while this check reads the name; an empty or
        // null name fails.
        if (viewModel.getLocationName() == null || viewModel.getLocationName().isEmpty()) {
            locationInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        locationInputLayout.setError(null);

        return true;
    }

    public boolean validateMobileNumber() {

        // Built fresh on each call and given the current locale, not the country picked in the
        // phone dialog.
        PhoneValidator phoneValidator = new PhoneValidator(countryProvider.getCurrentLocale());

        // Reads the number stored by onPhoneNumberChanged; null fails before the validator is
        // consulted.
        if (viewModel.getFirstName() == null || !phoneValidator.isValid(viewModel.getFirstName())) {
            mobileNumberInputLayout.setError(getString(R.string.error_invalid_mobile_number));
            return false ;
        }
        mobileNumberInputLayout.setError(null);


        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REQUEST_SIGN_UP_SECOND:
                // Only a successful second step closes this screen, and reports the sign-up to
                // the caller. Backing out of step two returns here with the fields as they were.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            default:
                Logger.log(Log.INFO, TAG, "onActivityResult: unhandled request " + requestCode);
                break;
        }

    }

    @Override
    public void onChangeBirthday(View view) {
        focusEmailField();
        Logger.log(Log.INFO, TAG, "onChangeBirthday() called with: view = [" + view + "]");
        // When offline the picker is not opened, and the tap has no visible effect beyond hiding
        // the keyboard; gender and location behave the same way.
        if (NetworkUtils.isConnected(this)) {
            // The picker opens preset to the stored day, month and year, each of which may still
            // be -1 when unset.
            DatePickerFragment.showWithMaxDate(getSupportFragmentManager(), null, viewModel.getYearOfBirth(), viewModel.getMonthOfBirth(), viewModel.getDayOfBirth(), 0, "", false, DatePickerFragment.minAllowedDateMillis(),null);
        }
    }

    @Override
    public void onChangeGender(View view) {
        focusEmailField();
        Logger.log(Log.INFO, TAG, "onChangeGender() called with: view = [" + view + "]");
        if (NetworkUtils.isConnected(this)) {
            String gender = viewModel.getGenderId();
            // Code 11 tags the dialog so that onChoiceSelected sends the result to setGenderId;
            // the current id is passed so it can be preselected.
            SingleChoiceDialog.show(getSupportFragmentManager(), null, 11, gender, 0, "");
        }
    }

    @Override
    public void onChangeLocation(View view) {
        focusEmailField();
        Logger.log(Log.INFO, TAG, "onChangeLocation() called with: view = [" + view + "]");
        if (NetworkUtils.isConnected(this)) {
            String location = viewModel.getLocationIdText();
            // Code 0 sends the result to setLocationId in onChoiceSelected.
            SingleChoiceDialog.show(getSupportFragmentManager(), null, 0, location, 0, "");
        }
    }

    @Override
    public void onChangePhoneNumber(View view) {
        focusEmailField();
        // The country chosen earlier in the phone dialog is read with getAvatarSource.
        String selectedCountry = viewModel.getAvatarSource();
        String number = viewModel.getFirstName();
        // Without a chosen country, fall back to the current locale or the entered number's region
        if (TextUtils.isEmpty(selectedCountry)) {
            selectedCountry = countryProvider.getCurrentLocale();
            if (!TextUtils.isEmpty(number)) {
                try {
                    // If the stored number can't be parsed, the locale default set just above
                    // stays in use and the failure is only logged.
                    selectedCountry = CountryHelper.formatPhoneNumber(number);
                } catch (NumberParseException e) {
                    e.printStackTrace();
                    Logger.logWithThrowable(Log.ERROR, TAG, "onChangePhoneNumber: could not extract the domain from the mobile number: " + number, e);
                }
            }
        }
        // This picker opens even when offline, unlike the other three.
        PhoneNumberDialogFragment.show(getSupportFragmentManager(), null, selectedCountry, number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getApplication()).getComponent().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup_first);

        String email = getIntent().getStringExtra(EXTRA_EMAIL);

        if (getIntent().hasExtra(EXTRA_FACEBOOK_TOKEN)) {
            facebookToken = getIntent().getStringExtra(EXTRA_FACEBOOK_TOKEN);
        }

        emailField = (EditText) findViewById(R.id.signup_email);
        firstNameField = (EditText) findViewById(R.id.signup_firstName);
        lastNameField = (EditText) findViewById(R.id.signup_lastName);
        passwordField = (EditText) findViewById(R.id.signup_password);

        // Must come after the injection above, because it needs countryProvider; the email extra
        // may be null here.
        viewModel = new PersonalDetailsViewModel(this, countryProvider.getCurrentLocale(),email);

        emailInputLayout = (TextInputLayout) findViewById(R.id.signup_email_input);
        firstNameInputLayout = (TextInputLayout)  findViewById(R.id.signup_first_name_input);
        lastNameInputLayout = (TextInputLayout)  findViewById(R.id.signup_last_name_input);
        passwordInputLayout = (TextInputLayout)  findViewById(R.id.signup_password_input);
        locationInputLayout = (TextInputLayout)  findViewById(R.id.signup_location_input);
        mobileNumberInputLayout = (TextInputLayout)  findViewById(R.id.signup_mobileNumber_input);
        birthdayInputLayout = (TextInputLayout)  findViewById(R.id.signup_birthday_input);
        genderInputLayout = (TextInputLayout)  findViewById(R.id.signup_gender_input);
        // Set before binding so the layout shows the terms as accepted; onChangeItem later copies
        // this flag into newsLetterTopJobs.
        viewModel.setTermsAccepted(true);
        binding.setViewModel(viewModel);
        // Registering this activity as the handler is what lets the layout call onChangeItem and
        // the onChange picker callbacks.
        binding.setHandler(this);
        binding.toolbar.setTitle(getString(R.string.sign_up));
        setSupportActionBar(binding.toolbar);

    }

    public boolean validatePassword() {
        b_2 minLengthValidator = new b_2(6);

        // onChangeItem stores the password text with setEmail, so it is read with getEmail and
        // checked by b_2 built with 6. Null or a rejected value both show the required-field
        // error.
        if (viewModel.getEmail() == null || !minLengthValidator.a(viewModel.getEmail())) {
            passwordInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        passwordInputLayout.setError(null);


        return true;
    }

    @Override
    public void onPhoneNumberChanged(String country, String number, String domain) {
        Logger.log(Log.INFO, TAG, "onPhoneNumberUpdated() called with: country = [" + country + "], number = [" + number + "], domain = [" + domain + "]");
        // The number and domain are stored here, and onChangeItem later reads them back as
        // mobileNumber and mobileNumberCountry; the country argument is only logged.
        viewModel.setFirstAndLastName(number, domain);
    }

}

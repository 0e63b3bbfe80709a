/*
 * Lets the user edit their first name, last name, date of birth, gender and nationality, and save
 * them. onCreate fills the fields from the ProfileStore user. Edits go straight into that User
 * object, either from the picker callbacks or while validateFields runs. Saving stores the user
 * and posts an UpdateUserEvent. The outcome arrives as UserUpdated or UserUpdateFailed, either
 * live between onResume and onPause or as a sticky event picked up in onResume.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.UpdateUserEvent;
import africa.roam.jobs.event.UserUpdateFailed;
import africa.roam.jobs.event.UserUpdated;
import africa.roam.jobs.model.User;
import africa.roam.jobs.model.profile.DateOfBirth;
import africa.roam.jobs.ui.profile.DatePickerFragment;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brightermonday.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AccountPersonalDetailsActivity.java
 * Class to allow the changes to be saved to memory and
 * the API to be updated once a user edits their personal information
 */
public class AccountPersonalDetailsActivity extends BaseActivity implements View.OnClickListener,
        DatePickerFragment.OnDateChosenListener, SingleChoiceDialog.SingleChoiceListener {
    // instance variables
    // analytics object used to track screen views.
    AnalyticsTracker analytics;

    /**
     * Supplies the user and two lookups: getCounts maps a gender choice id to the value stored on
     * the user, and getPreference maps a nationality id, as a string, to the text shown.
     */
    ProfileStore userManager;

    private TextInputEditText firstNameField;
    private TextInputEditText lastNameField;
    private TextInputEditText dateOfBirthField;
    private TextInputEditText genderField;
    private TextInputEditText nationalityField;

    private Button saveButton;
    private ProgressBar progressBar;

    /**
     * Taken from userManager in onCreate and changed in place. validateFields writes the first and
     * last names as it checks them, so a later failed check still leaves those names set here.
     */
    private User user;

    /**
     * Null until a gender is picked on this screen, because onCreate fills only the text and not
     * this id; it is passed to the picker as the current selection.
     */
    private String selectedGenderId;

    private String selectedNationalityId;

    /**
     * Returns "" when the date or any of its parts is missing. Calendar counts months from 0, so
     * the stored month is lowered by one: year 1990, month 3, day 7 gives "07 March 1990". Month
     * names are always English.
     */
    private String formatDateOfBirth(DateOfBirth dateOfBirth) {
        if (dateOfBirth == null || dateOfBirth.year == null || dateOfBirth.month == null || dateOfBirth.day == null) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(dateOfBirth.year, dateOfBirth.month - 1, dateOfBirth.day);

        return formatter.format(calendar.getTime());
    }

    /**
     * Checks in this order: first name, last name, gender, date of birth, nationality. It stops at
     * the first empty field and flags only that one; fields that passed have their errors cleared.
     * Only the two names are copied to the user here, because the other three reach it through the
     * picker callbacks.
     */
    private boolean validateFields() {
        if (firstNameField.getText().toString().isEmpty()) {
            firstNameField.setError(getString(R.string.error_field_required));
            return false;
        } else {
            user.setFirstname(firstNameField.getText().toString());
            firstNameField.setError(null);
        }

        if (lastNameField.getText().toString().isEmpty()) {
            lastNameField.setError(getString(R.string.error_field_required));
            return false;
        } else {
            user.setLastname(lastNameField.getText().toString());
            lastNameField.setError(null);
        }

        if (genderField.getText().toString().isEmpty()) {
            genderField.setError(getString(R.string.error_field_required));
            return false;
        } else {
            genderField.setError(null);
        }

        if (dateOfBirthField.getText().toString().isEmpty()) {
            dateOfBirthField.setError(getString(R.string.error_field_required));
            return false;
        } else {
            dateOfBirthField.setError(null);
        }

        if (nationalityField.getText().toString().isEmpty()) {
            nationalityField.setError(getString(R.string.error_field_required));
            return false;
        } else {
            nationalityField.setError(null);
        }

        return true;
    }

    /**
     * Turning focus off keeps the keyboard closed, and each tap goes to onClick, which opens the
     * matching picker.
     */
    private void makeFieldPickable(TextInputEditText view) {
        view.setFocusable(false);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChoiceSelected(int requestCode, String selectedId, String value, int setId, String setName) {
        // Request code 11 comes from showGenderPicker and 22 from showNationalityPicker; any other
        // code is ignored.
        switch (requestCode) {
            case 11:
                selectedGenderId = selectedId;
                genderField.setText(value);
                // The user receives the value that getCounts maps this id to, not the label shown
                // in the field.
                user.setGender((String) userManager.getCounts().get(selectedId));
                break;
            case 22:
                selectedNationalityId = selectedId;
                nationalityField.setText(value);
                // Integer.valueOf throws NumberFormatException if the chosen id is not numeric.
                user.setNationalityId(Integer.valueOf(selectedId));
                break;
        }
    }

    @Override
    public void onDateChosen(int year, int month, int day, int showYear, String hint, boolean cancelable) {
        // Replaces any earlier date with a new object. The showYear, hint and cancelable arguments
        // are not used.
        DateOfBirth dateOfBirth = new DateOfBirth();
        dateOfBirth.day = day;
        dateOfBirth.month = month;
        dateOfBirth.year = year;
        user.setDateOfBirth(dateOfBirth);

        dateOfBirthField.setText(formatDateOfBirth(dateOfBirth));
    }

    @Override
    void refresh() {
        analytics.trackScreen("AccountMobileActivity");
    }

    public void showDateOfBirthPicker() {
        hideKeyboard();
        DateOfBirth dateOfBirth = user.getDateOfBirth();
        // Each missing part of the stored date is passed as -1, and the earliest date allowed
        // comes from minAllowedDateMillis.
        DatePickerFragment.showWithMaxDate(getSupportFragmentManager(), null,
                dateOfBirth != null && dateOfBirth.year != null ? dateOfBirth.year : -1,
                dateOfBirth != null && dateOfBirth.month != null ? dateOfBirth.month : -1,
                dateOfBirth != null && dateOfBirth.day != null ? dateOfBirth.day : -1,
                0, "", false, DatePickerFragment.minAllowedDateMillis(), null);
    }

    public void showGenderPicker() {
        hideKeyboard();
        // Request code 11 routes the answer to the gender branch of onChoiceSelected.
        SingleChoiceDialog.show(getSupportFragmentManager(), null, 11, selectedGenderId, 0, "");
    }

    public void showNationalityPicker() {
        hideKeyboard();
        SingleChoiceDialog.show(getSupportFragmentManager(), null, 22, selectedNationalityId, 0, "");
    }

    /**
     * This function simply enables the home button as the user
     * back button in order for the back button to trigger the back
     * functionality.
     */
    void enableHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // The user is stored before the update event is posted. The outcome comes back as
        // UserUpdated or UserUpdateFailed, and both handlers hide the progress bar
        // again.
        if (view == saveButton) {
            // On failure, nothing is posted and the progress bar stays hidden; the first empty
            // field shows its error.
            if (validateFields()) {
                hideKeyboard();
                userManager.setUser(user);
                setProgressVisible(true);
                EventBus.getDefault().post(new UpdateUserEvent());
            }
        } else if (view == genderField) {
            showGenderPicker();
        } else if (view == dateOfBirthField) {
            showDateOfBirthPicker();
        } else if (view == nationalityField) {
            showNationalityPicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication()).getComponent()
                .inject(this);

        setContentView(R.layout.activity_account_personal_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_account_personal_details);
        toolbar.setTitle(R.string.edit_personal_details);
        setSupportActionBar(toolbar);
        enableHomeButton();

        progressBar = (ProgressBar) findViewById(R.id.activity_account_mobile_progress_bar);

        firstNameField = (TextInputEditText) findViewById(R.id.activity_account_personal_details_first_name);
        lastNameField = (TextInputEditText) findViewById(R.id.activity_account_personal_details_last_name);
        dateOfBirthField = (TextInputEditText) findViewById(R.id.activity_account_personal_details_date_of_birth);
        genderField = (TextInputEditText) findViewById(R.id.activity_account_personal_details_gender);
        nationalityField = (TextInputEditText) findViewById(R.id.activity_account_personal_details_nationality);
        saveButton = (Button) findViewById(R.id.activity_account_personal_details_save);
        saveButton.setOnClickListener(this);

        // userManager is only set by the injection above, so that injection must come first.
        user = userManager.getUser();

        makeFieldPickable(genderField);
        makeFieldPickable(dateOfBirthField);
        makeFieldPickable(nationalityField);

        firstNameField.setText(user.getFirstname());
        lastNameField.setText(user.getLastname());
        dateOfBirthField.setText(formatDateOfBirth(user.getDateOfBirth()));
        genderField.setText(user.getGender());
        // The nationality text is a preference looked up by the id as a string; for example, id 5
        // looks up the key "5".
        nationalityField.setText(userManager.getPreference(String.valueOf(user.getNationalityId())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdated event) {
        // Removing the sticky copy stops onResume from handling the same success again.
        EventBus.getDefault().removeStickyEvent(event);

        setProgressVisible(false);
        Toast.makeText(this, getString(R.string.updated_successfully), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While unregistered, events go only to other subscribers, which is why onResume checks
        // for sticky results.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        // Picks up results posted as sticky events while the activity was paused, and runs the
        // same handlers as live delivery.
        UserUpdated result = EventBus.getDefault().getStickyEvent(UserUpdated.class);
        if (result != null) {
            onEvent(result);
        }

        UserUpdateFailed error = EventBus.getDefault().getStickyEvent(UserUpdateFailed.class);
        if (error != null) {
            onEvent(error);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdateFailed event) {
        // Unlike success, failure keeps the screen open with the user's edits, so the user can
        // save again.
        EventBus.getDefault().removeStickyEvent(event);

        setProgressVisible(false);
        Toast.makeText(this, getString(R.string.error_api_problem), Toast.LENGTH_LONG).show();
    }

}

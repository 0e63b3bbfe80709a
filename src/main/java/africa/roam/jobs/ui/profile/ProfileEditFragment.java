/*
 * Edits the basic profile held in a ProfileFormState from a loader; the field stays null until the
 * first onLoadFinished, and the picker, save and unsaved-changes paths all read it. Picker-backed
 * fields cannot take focus: a tap opens a single-choice, multi-choice or salary dialog, and the
 * dialog callback writes the choice into profile, updates the field text and sets dirty. Headline
 * edits are only compared in hasUnsavedChanges and copied into profile on save. The small
 * progressBar covers profile loading and avatar picking, while progressOverlay covers a save until
 * the outcome event arrives.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.ProfileHolder;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileUpdateFailed;
import africa.roam.jobs.event.ProfileUpdated;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.util.ImageLoader;
import africa.roam.jobs.util.Logger;
import app.io.BitmapUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the basic profile: avatar, headline, looking-for-job flag and the picker-backed fields.
 * Changes stay in profile until save wraps it in a ProfileHolder event. A ProfileUpdated event
 * then hides the overlay and leaves the screen. A ProfileUpdateFailed event hides the overlay and shows
 * a save-failed toast.
 */
public class ProfileEditFragment extends BaseEditFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ProfileFormState>,
        SingleChoiceDialog.SingleChoiceListener, MultiChoiceDialog.MultiChoiceListener, ExpectedSalaryDialog.SalaryListener {

    /**
     * Set by ProfileEditFragment_MembersInjector when onCreate asks the application component to
     * inject this fragment.
     */
    ApiSessionStore presenter;

    /**
     * Replaced on every finished load, so after a reload the fields show the loaded values and any
     * earlier picks are no longer held in this object.
     */
    private ProfileFormState profile;

    private ImageView avatarView;
    private TextView fullNameView;
    private CheckBox lookingForJobCheckBox;
    private TextView occupationView;
    private TextInputEditText headlineField;
    private RelativeLayout changeAvatarButton;
    private RelativeLayout saveButton;
    private RelativeLayout progressOverlay;
    private ProgressBar progressBar;

    private TextInputEditText highestQualificationField;
    private TextInputEditText currentJobFunctionField;
    private TextInputEditText yearsExperienceField;
    private TextInputEditText locationField;
    private TextInputEditText preferredLocationsField;
    private TextInputEditText preferredJobFunctionsField;
    private TextInputEditText salaryField;
    private TextInputEditText workTypeField;
    private TextInputEditText availabilityField;

    private void saveHeadline() {

        ((OverviewActivity) getActivity()).hideKeyboard();
        // Copies the typed headline into the profile; nothing else writes headline edits back
        // before a save.
        profile.setHeadline(headlineField.getText().toString());
    }

    private void showAvatar(String image, Uri uri) {

        // Each avatar display ends the progress bar, which covers both the profile load and the
        // avatar pick.
        setProgressVisible(false);
        ImageLoader.loadImage(avatarView.getContext(), avatarView, image, uri);
    }

    /**
     * All three checks run even after one fails, so every failing field shows its error at once.
     * For example, with no preferred locations and an invalid salary, both of those fields get
     * errors, the job-functions field is cleared and the method returns false.
     */
    private boolean validate() {

        boolean validated = true;

        if (profile.getPreferredLocationIds().isEmpty()) {
            validated = false;
            preferredLocationsField.setError(getString(R.string.profile_basic_required));
            preferredJobFunctionsField.getParent().requestChildFocus(preferredJobFunctionsField, preferredJobFunctionsField);
            ((OverviewActivity) getActivity()).hideKeyboard();

        } else {
            preferredLocationsField.setError(null);
        }

        if (profile.getPreferredJobFunctionIds().isEmpty()) {
            validated = false;
            preferredJobFunctionsField.setError(getString(R.string.profile_basic_required));
            salaryField.getParent().requestChildFocus(salaryField, salaryField);
            ((OverviewActivity) getActivity()).hideKeyboard();

        } else {
            preferredJobFunctionsField.setError(null);
        }

        if (!profile.isSalaryValid()) {
            validated = false;
            salaryField.setError(getString(R.string.profile_basic_required));
            workTypeField.getParent().requestChildFocus(workTypeField, workTypeField);
            ((OverviewActivity) getActivity()).hideKeyboard();

        } else {
            salaryField.setError(null);
        }

        return validated;
    }

    public static ProfileEditFragment newInstance() {

        return new ProfileEditFragment();
    }

    private void loadProfile() {

        setProgressVisible(true);
        // initLoader reuses loader id 1 and forceLoad makes it load again, so each call ends in
        // onLoadFinished and bindProfile.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    private void pickAvatar() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        // If no app can handle the request, nothing starts and the progress bar stays hidden.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

            setProgressVisible(true);
            // 200: image picker request
            startActivityForResult(intent, 200);
        }
    }

    private void makeFieldClickable(TextInputEditText field) {

        // Without focus the field never brings up the keyboard; the tap goes to onClick, which
        // opens the picker that matches this field.
        field.setFocusable(false);
        field.setClickable(true);
        field.setOnClickListener(this);
    }

    private void bindProfile() {

        // Shows the avatar from its URL with no local uri; this also hides the progress bar that
        // loadProfile showed.
        showAvatar(profile.getFullAvatarUrl(), null);

        fullNameView.setText(profile.getFullName());
        occupationView.setText(profile.getHeadline());
        headlineField.setText(profile.getHeadline());

        highestQualificationField.setText(profile.getQualificationName());
        currentJobFunctionField.setText(profile.getCurrentJobFunctionName());
        yearsExperienceField.setText(profile.getExperienceLengthName());
        locationField.setText(profile.getLocationName());
        preferredLocationsField.setText(profile.getPreferredLocationNamesText());
        preferredJobFunctionsField.setText(profile.getPreferredJobFunctionNamesText());
        salaryField.setText(profile.getSalaryExpectation());
        workTypeField.setText(profile.getWorkTypeName());

        // setChecked also fires the check listener set in onCreateView, which writes the same
        // value back into the profile.
        lookingForJobCheckBox.setChecked(profile.getLookingForJob());
        availabilityField.setText(profile.getAvailabilityName());
    }

    private void setProgressVisible(boolean visible) {

        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setOverlayVisible(boolean visible) {

        progressOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * long[] copies of the profile's id lists, filled when a multi-choice picker opens and
     * replaced by the dialog's result.
     */
    private long[] preferredLocationIds;
    private long[] preferredJobFunctionIds;

    private void openSalaryPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String currencyId = profile.getCurrencyId();
        String amount = profile.getSalaryExpectation();
        ExpectedSalaryDialog.show(getChildFragmentManager(), null, currencyId, amount, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 matches the one pickAvatar uses; any other code is left to the
        // superclass.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

            Uri uri = data.getData();

            try {
                // A successful pick stores the image as Base64 in the profile, marks the form
                // dirty and shows the local uri at once instead of a server URL.
                Bitmap bitmap = BitmapUtils.loadSampledBitmap(getActivity(), uri, 512, 512);

                if (bitmap != null) {

                    String base64 = BitmapUtils.toBase64(bitmap);
                    profile.setImage(base64);
                    dirty = true;

                    showAvatar(null, uri);

                } else {

                    setProgressVisible(false);
                    Toast.makeText(getActivity(), R.string.error_avatar_set, Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {

                setProgressVisible(false);
                Logger.logWithThrowable(6, "ProfileEditFragment", e.getMessage(), e);
                Toast.makeText(getActivity(), R.string.error_avatar_set, Toast.LENGTH_SHORT).show();

                Map<String, String> params = new HashMap<>(2);
                params.put("Exception", "IOException");
                params.put("Message", e.getMessage());
            }

        } else if (requestCode == 200) {

            // A cancelled or failed pick still hides the progress bar that pickAvatar showed.
            setProgressVisible(false);
        }
    }

    @Override
    public void onChoiceSelected(int choiceType, String choiceId, String choiceName, int minChoices, String title) {

        // Each choiceType matches the number the opening method passes to SingleChoiceDialog.show:
        // 0 location, 2 qualification, 3 availability, 4 work type, 6 current job function, 7
        // experience. Any other value is ignored and leaves dirty unchanged.
        switch (choiceType) {

            case 0:
                dirty = true;
                profile.setLocationId(choiceId);
                locationField.setText(choiceName);
                break;
            case 2:
                dirty = true;
                profile.setQualificationLevelId(choiceId);
                highestQualificationField.setText(choiceName);
                break;
            case 3:
                dirty = true;
                profile.setAvailabilityId(choiceId);
                availabilityField.setText(choiceName);
                break;
            case 4:
                dirty = true;
                profile.setWorkTypeId(choiceId);
                workTypeField.setText(choiceName);
                break;
            case 6:
                dirty = true;
                profile.setCurrentJobFunctionId(choiceId);
                currentJobFunctionField.setText(choiceName);
                break;
            case 7:
                dirty = true;
                profile.setExperienceLengthId(choiceId);
                yearsExperienceField.setText(choiceName);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ((JobsApplication)getActivity().getApplication()).getComponent().inject(this);
        ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.employment_availability));
        // Injection runs before super.onCreate, so presenter is set by the time the rest of the
        // lifecycle runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        ImageView editButton = rootView.findViewById(R.id.pl_profile_picture_layout_edit_image);
        editButton.setImageResource(R.drawable.ic_camera_alt_white_24dp);

        progressOverlay = rootView.findViewById(R.id.fragment_profile_edit_progress_bar);
        avatarView = rootView.findViewById(R.id.profile_picture_layout_pic);
        fullNameView = rootView.findViewById(R.id.profile_picture_layout_full_name);
        occupationView = rootView.findViewById(R.id.profile_picture_layout_occupation);
        progressBar = rootView.findViewById(R.id.pl_profile_picture_layout_progress_bar);

        headlineField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_headline);
        lookingForJobCheckBox = (CheckBox) rootView.findViewById(R.id.fragment_profile_edit_looking_for_job);
        // Looking-for-job is the only field edited in place and written straight into the profile;
        // every other editable field except the headline goes through a picker callback.
        lookingForJobCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The guard is needed because the listener can fire before the profile loads. The
                // setChecked in bindProfile also fires it and writes back the loaded value. Only a
                // value that differs from the profile sets dirty.
                if (profile != null) {
                    if (isChecked != profile.getLookingForJob()) {
                        dirty = true;
                    }
                    profile.setLookingForJob(isChecked);
                }
            }
        });

        saveButton = (RelativeLayout) rootView.findViewById(R.id.fragment_profile_edit_save_button);
        saveButton.setOnClickListener(this);

        changeAvatarButton = (RelativeLayout) rootView.findViewById(R.id.pl_profile_picture_layout_edit_button);
        changeAvatarButton.setOnClickListener(this);

        highestQualificationField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_highest_qualification);
        makeFieldClickable(highestQualificationField);

        currentJobFunctionField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_current_job_function);
        makeFieldClickable(currentJobFunctionField);

        yearsExperienceField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_years_experience);
        makeFieldClickable(yearsExperienceField);

        locationField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_location);
        makeFieldClickable(locationField);

        preferredLocationsField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_preferred_locations);
        makeFieldClickable(preferredLocationsField);

        preferredJobFunctionsField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_preferred_job_functions);
        makeFieldClickable(preferredJobFunctionsField);

        salaryField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_salary_expectation);
        makeFieldClickable(salaryField);

        workTypeField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_work_type);
        makeFieldClickable(workTypeField);

        availabilityField = (TextInputEditText) rootView.findViewById(R.id.fragment_profile_edit_availability);
        makeFieldClickable(availabilityField);

        return rootView;
    }

    @Override
    public void onChoicesConfirmed(long dialogId, int choiceType, long[] choices) {

        // Type 1 holds preferred job functions and type 2 preferred locations, matching the types
        // the two multi-choice openers pass. The field text is rebuilt from the profile rather
        // than the dialog, and the error that validate may have set is cleared.
        switch (choiceType) {

            case 1:
                dirty = true;
                preferredJobFunctionIds = choices;
                profile.setPreferredJobFunctionIds(preferredJobFunctionIds);
                preferredJobFunctionsField.setText(profile.getPreferredJobFunctionNamesText());
                preferredJobFunctionsField.setError(null);
                break;
            case 2:
                dirty = true;
                preferredLocationIds = choices;
                profile.setPreferredLocationIds(preferredLocationIds);
                preferredLocationsField.setText(profile.getPreferredLocationNamesText());
                preferredLocationsField.setError(null);
                break;
        }
    }

    @Override
    public void onSalarySelected(String currencyId, String amount) {

        dirty = true;
        // The field shows the profile's formatted expectation instead of the raw amount, and the
        // salary error from validate is cleared.
        profile.setSalaryDetails(currencyId, amount);
        salaryField.setText(profile.getSalaryExpectation());
        salaryField.setError(null);
    }

    @Override
    public void onPause() {

        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasUnsavedChanges() {

        // Typed headline changes do not set dirty when they happen; they are found here by
        // comparing the field with the profile. Once dirty is true it stays true until a save
        // clears it.
        if (!dirty && !headlineField.getText().toString().equals(profile.getHeadline())) {
            dirty = true;
        }
        return dirty;
    }

    @Override
    public Loader<ProfileFormState> onCreateLoader(int id, Bundle args) {

        return new FeaturedListingLoader(getActivity());
    }

    @Override
    public void onResume() {

        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoaderReset(Loader<ProfileFormState> loader) {

    }

    @Override
    public void onLoadFinished(Loader<ProfileFormState> loader, ProfileFormState data) {

        // Each finished load replaces the object the pickers write into and refills every field
        // from it.
        this.profile = data;
        bindProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        loadProfile();
    }

    public void openAvailabilityPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String availabilityId = profile.getAvailabilityId();
        // Type 3 must match the availability case in onChoiceSelected.
        SingleChoiceDialog.show(getChildFragmentManager(), 3, availabilityId, 0, "", this);
    }

    @Override
    public void onClick(View v) {

        // Views are matched by reference against the stored fields, so only views whose listener
        // was set in onCreateView are handled.
        if (v == changeAvatarButton) {
            pickAvatar();

        } else if (v == saveButton) {

            if (validate()) {

                // The order matters: dirty is cleared and the overlay shown before the headline is
                // copied and the wrapped profile is posted.
                dirty = false;
                setOverlayVisible(true);
                saveHeadline();
                EventBus.getDefault().post(new ProfileHolder(profile.getProfile()));
            }

        } else if (v == highestQualificationField) {
            openQualificationPicker();

        } else if (v == currentJobFunctionField) {
            openCurrentJobFunctionPicker();

        } else if (v == yearsExperienceField) {
            openExperiencePicker();

        } else if (v == locationField) {
            openLocationPicker();

        } else if (v == preferredLocationsField) {
            openPreferredLocationsPicker();

        } else if (v == preferredJobFunctionsField) {
            openPreferredJobFunctionsPicker();

        } else if (v == salaryField) {
            openSalaryPicker();

        } else if (v == workTypeField) {
            openWorkTypePicker();

        } else if (v == availabilityField) {
            openAvailabilityPicker();
        }
    }

    /**
     * The profile fetched from the server, e.g. the one that a new account's sign-up asks for
     * while this form opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileFetched event) {
        loadProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdated event) {

        // The overlay is hidden before the screen is left, so it is not shown if the fragment is
        // seen again.
        setOverlayVisible(false);
        getActivity().onBackPressed();
    }

    public void openCurrentJobFunctionPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String currentJobFunctionId = profile.getCurrentJobFunctionId();
        SingleChoiceDialog.show(getChildFragmentManager(), 6, currentJobFunctionId, 0, "", this);
    }

    public void openLocationPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String locationId = profile.getLocationId();
        SingleChoiceDialog.show(getChildFragmentManager(), 0, locationId, 0, "", this);
    }

    public void openPreferredJobFunctionsPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        // The dialog takes a long[], so the profile's id list is copied element by element; a list
        // [4, 9] becomes {4, 9}, and an empty list gives an empty array.
        preferredJobFunctionIds = new long[profile.getPreferredJobFunctionIds().size()];
        for (int i = 0; i < profile.getPreferredJobFunctionIds().size(); i++) {
            preferredJobFunctionIds[i] = profile.getPreferredJobFunctionIds().get(i);
        }
        // Type 1 must match the preferred job functions case in onChoicesConfirmed.
        MultiChoiceDialog.show(getChildFragmentManager(), null, 0L, 1, preferredJobFunctionIds, 3, this);
    }

    public void openPreferredLocationsPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        // Same copy as for job functions, done for the preferred location ids.
        preferredLocationIds = new long[profile.getPreferredLocationIds().size()];
        for (int i = 0; i < profile.getPreferredLocationIds().size(); i++) {
            preferredLocationIds[i] = profile.getPreferredLocationIds().get(i);
        }
        // Type 2 must match the preferred locations case in onChoicesConfirmed.
        MultiChoiceDialog.show(getChildFragmentManager(), null, 0L, 2, preferredLocationIds, 3, this);
    }

    public void openQualificationPicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String qualificationLevelId = profile.getQualificationLevelId();
        SingleChoiceDialog.show(getChildFragmentManager(), 2, qualificationLevelId, 0, "", this);
    }

    public void openWorkTypePicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String workTypeId = profile.getWorkTypeId();
        SingleChoiceDialog.show(getChildFragmentManager(), 4, workTypeId, 0, "", this);
    }

    public void openExperiencePicker() {

        ((OverviewActivity)getActivity()).hideKeyboard();

        String experienceLengthId = profile.getExperienceLengthId();
        SingleChoiceDialog.show(getChildFragmentManager(), 7, experienceLengthId, 0, "", this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdateFailed event) {
        setOverlayVisible(false);
        // The overlay is hidden but the screen stays open, and the profile keeps the edits that
        // were sent.
        Toast.makeText(getActivity(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
    }
}

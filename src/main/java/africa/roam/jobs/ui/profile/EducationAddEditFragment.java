/*
 * Add/edit form for one education entry, backed by an EducationViewModel that holds the values
 * being edited. newInstance puts the entry in the arguments, onCreate builds the view model from
 * it and decides edit mode, onCreateView binds the views, and onViewCreated fills them from the
 * view model. The qualification level and both dates cannot be typed; tapping them opens pickers
 * whose callbacks write straight into the view model and mark the form dirty. On save,
 * validateInput copies the typed text into the view model and, if everything passes, the entry is
 * posted on the event bus. The fragment listens for the outcome only between onStart and onStop.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.bus.events.EducationSaveFailedEvent;
import africa.roam.jobs.bus.events.EducationSavedEvent;
import africa.roam.jobs.event.EducationList2;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.profile2.EducationViewModel;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form for adding or editing one education entry. Saving posts a EducationList2, and the
 * result comes back as EducationSavedEvent or EducationSaveFailedEvent while the fragment is
 * started.
 */
public class EducationAddEditFragment extends BaseEditFragment implements
        View.OnClickListener,
        SingleChoiceDialog.SingleChoiceListener,
        DatePickerFragment.OnDateChosenListener {

    /**
     * Created in onCreate, from the "EDUCATION" argument when present and from null otherwise.
     */
    private EducationViewModel presenter;
    private TextInputEditText institutionInput;
    private TextInputEditText qualificationInput;
    private TextInputEditText minimumQualificationInput;//dropdown
    private TextInputEditText startDateInput;//pick date
    private TextInputEditText endDateInput;//pick date
    private TextInputEditText descriptionInput;
    private CheckBox currentlyStudyingCheckBox;
    private RelativeLayout saveButton;
    private RelativeLayout progressBar;
    private TextInputLayout endDateLayout;
    private TextView hintView;

    /**
     * True only when the education and its institution are both non-null. It sets the toolbar
     * title and hint visibility, and its negation is the second argument of EducationList2.
     */
    private boolean isEditMode = false;

    /**
     * Runs before onCreateView, so presenter and isEditMode are ready by the time populateFields
     * reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Education currentEducation = null;
        // getArguments is null when newInstance was given null, so the entry stays null and the
        // form starts empty.
        if (getArguments() != null && getArguments().containsKey("EDUCATION")) {
            currentEducation = (Education) getArguments().getSerializable("EDUCATION");
        }
        presenter = new EducationViewModel(getActivity(), currentEducation);
        // Both values must be non-null; for example an entry whose institution is null counts as
        // new, so the add title shows and the save posts EducationList2 with true.
        isEditMode = presenter.getEducation() != null && presenter.getInstitution() != null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_education_add_edit, container, false);
        hintView = (TextView) view.findViewById(R.id.fragment_education_add_edit_hint);
        progressBar = (RelativeLayout) view.findViewById(R.id.fragment_education_add_edit_progress_bar);
        institutionInput = (TextInputEditText) view.findViewById(R.id.fragment_education_add_edit_institution);
        minimumQualificationInput = (TextInputEditText) view.findViewById(R.id.fragment_education_add_edit_minimum_qualification);
        // The qualification level and both date fields go through makeClickableField, so they act
        // as buttons handled in onClick.
        makeClickableField(minimumQualificationInput);
        qualificationInput = (TextInputEditText) view.findViewById(R.id.fragment_education_add_edit_qualification);
        startDateInput = (TextInputEditText) view.findViewById(R.id.fragment_education_add_edit_start_date);
        makeClickableField(startDateInput);
        endDateInput = (TextInputEditText) view.findViewById(R.id.fragment_education_add_edit_end_date);
        makeClickableField(endDateInput);
        endDateLayout = (TextInputLayout) view.findViewById(R.id.fragment_education_add_edit_end_date_text_input);
        descriptionInput = (TextInputEditText) view.findViewById(R.id.fragment_education_add_edit_description);
        currentlyStudyingCheckBox = (CheckBox) view.findViewById(R.id.fragment_education_add_edit_currently_studying);
        // Registered before onViewCreated runs, so if populateFields changes the checkbox state
        // this listener fires then too and applies the stored value to the layout.
        currentlyStudyingCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Hiding the end date goes with validateInput skipping the end-date checks while
                // the box is checked.
                endDateLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                presenter.setCurrent(isChecked);
            }
        });

        saveButton = (RelativeLayout) view.findViewById(R.id.fragment_education_add_edit_save);
        saveButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            populateFields();
        }
    }

    @Override
    public boolean hasUnsavedChanges() {
        // Once dirty is true the comparisons are skipped; only a successful save in onClick sets
        // it back to false.
        if (!dirty) {
            // Only the three free-text fields are compared here; picker changes set dirty in their
            // own callbacks. String.equals returns false for a null presenter value, so a null
            // value counts as a change.
            if (!institutionInput.getText().toString().equals(presenter.getInstitution())) {
                dirty = true;
            } else if (!qualificationInput.getText().toString().equals(presenter.getQualification())) {
                dirty = true;
            } else if (!descriptionInput.getText().toString().equals(presenter.getDescription())) {
                dirty = true;
            }
        }

        return dirty;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped, such as a late save result, are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop so the save result events reach this fragment only while it is
        // visible.
        EventBus.getDefault().register(this);
    }

    /**
     * Assumes the host activity is an OverviewActivity; the casts here and in the picker methods
     * fail otherwise.
     */
    private void populateFields() {
        if (isEditMode) {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.edit_profile));
            // The hint is hidden only in edit mode; in add mode it keeps its layout visibility.
            hintView.setVisibility(View.GONE);
        } else {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.add_new_section));
        }

        institutionInput.setText(presenter.getInstitution());
        minimumQualificationInput.setText(presenter.getQualificationLevelName());
        startDateInput.setText(presenter.getAttendedFromDate());
        endDateInput.setText(presenter.getAttendedToDate());
        qualificationInput.setText(presenter.getQualification());
        currentlyStudyingCheckBox.setChecked(presenter.isCurrent());
        descriptionInput.setText(presenter.getDescription());
    }

    /**
     * Not focusable, so the keyboard never opens and no text can be typed; the click goes to
     * onClick, which picks the matching picker.
     */
    private void makeClickableField(TextInputEditText inputEditText) {
        inputEditText.setFocusable(false);
        inputEditText.setClickable(true);
        inputEditText.setOnClickListener(this);
    }

    /**
     * Arguments are attached only for a non-null entry.
     */
    public static EducationAddEditFragment newInstance(Education education) {
        EducationAddEditFragment educationAddFragment = new EducationAddEditFragment();
        Bundle arguments = new Bundle();
        // With a null education no arguments are set, so onCreate builds the presenter from null.
        if (education != null) {
            arguments.putSerializable("EDUCATION", education);
            educationAddFragment.setArguments(arguments);
        }
        return educationAddFragment;
    }

    @Override
    public void onChoiceSelected(int whichSingle, String key, String value, int selectedPosition, String type) {
        // 2 is the picker id passed in showQualificationPicker; results from any other picker are
        // ignored.
        switch (whichSingle) {
            case 2:
                dirty = true;
                // The key is stored as the level id, while the visible field shows the value text.
                presenter.setQualificationLevelId(key);
                minimumQualificationInput.setText(value);
                break;
        }
    }

    /**
     * Shows date picker
     *
     * @param isStart true to pick the start date, false for the end date
     */
    private void showDatePicker(boolean isStart) {
        ((OverviewActivity) getActivity()).hideKeyboard();
        // The picker opens on the stored year, month and day for the chosen end, and isStart is
        // passed through so onDateChosen can route the result.
        DatePickerFragment.show(getFragmentManager(),
                null,
                presenter.getAttendedYear(isStart),
                presenter.getAttendedMonth(isStart),
                presenter.getAttendedDay(isStart),
                0,
                "",
                isStart,
                this);
    }

    @Override
    public void onDateChosen(int year, int month, int day, int which, String type, boolean isStart) {
        // Any chosen date counts as a change, even if it matches the stored one.
        dirty = true;
        // The date is stored first and the field then shows the view model's formatted text, so
        // the field always matches what will be saved.
        presenter.setAttendedDate(isStart, year, month, day);
        if (isStart) {
            startDateInput.setText(presenter.getAttendedFromDate());
        } else {
            endDateInput.setText(presenter.getAttendedToDate());
        }
    }

    private void showEndDatePicker() {
        showDatePicker(false);
    }

    private void showStartDatePicker() {
        showDatePicker(true);
    }


    private void setProgressVisible(boolean progressVisible) {
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Validates the form input and copies valid values to the presenter
     *
     * @return true if form data is valid
     */
    private boolean validateInput() {
        boolean inputValid = true;

        // Description is optional, so it is copied without a check, even when other fields fail.
        presenter.setDescription(descriptionInput.getText().toString());

        // On an empty field the view model keeps its previous institution and an error is shown on
        // the field.
        if (institutionInput.getText().toString().isEmpty()) {
            institutionInput.setError(getString(R.string.profile_basic_required));
            inputValid = false;
        } else {
            presenter.setInstitution(institutionInput.getText().toString());
        }

        // Only the text is checked here, since the level id was already stored by
        // onChoiceSelected.
        if (minimumQualificationInput.getText().toString().isEmpty()) {
            minimumQualificationInput.setError(getString(R.string.profile_basic_required));
            inputValid = false;
        } else {
            minimumQualificationInput.setError(null);
        }

        if (qualificationInput.getText().toString().isEmpty()) {
            qualificationInput.setError(getString(R.string.profile_basic_required));
            inputValid = false;
        } else {
            presenter.setQualification(qualificationInput.getText().toString());
        }

        // The start date itself is already in the view model from onDateChosen; only its presence
        // is checked.
        if (startDateInput.getText().toString().isEmpty()) {
            startDateInput.setError(getString(R.string.profile_basic_required));
            inputValid = false;
        }

        // The end-date checks come last and return false at once, so errors on the earlier fields
        // are still shown; for example, with the box unchecked and start after end, the range
        // error appears next to any missing-field errors.
        if (!currentlyStudyingCheckBox.isChecked()) {
            if (endDateInput.getText().toString().isEmpty()) {
                endDateInput.setError(getString(R.string.profile_basic_required));
                return false;
            } else if (!presenter.isDateRangeValid()) {
                endDateInput.setError(getString(R.string.error_date_range));
                return false;
            }
        }

        return inputValid;
    }

    public void showQualificationPicker() {
        ((OverviewActivity) getActivity()).hideKeyboard();
        // Passes 2 as the picker id that onChoiceSelected checks for, and the currently stored
        // level id.
        String id = presenter.getQualificationLevelId();
        SingleChoiceDialog.show(getFragmentManager(), 2, id, 0, "", this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the save button and the three picker fields; they are told apart by
        // view reference.
        if (v == saveButton) {
            if (validateInput()) {
                // validateInput has just copied the three compared texts into the view model, so
                // hasUnsavedChanges returns false until the user edits again.
                dirty = false;
                setProgressVisible(true);

                // The list holds just this one entry; the second argument is true for a new entry
                // and false for an edit.
                List<Education> educations = new ArrayList<>(1);
                educations.add(presenter.getEducation());
                EventBus.getDefault().post(new EducationList2(educations, !isEditMode));
            }
        } else if (v == startDateInput) {
            showStartDatePicker();
        } else if (v == endDateInput) {
            showEndDatePicker();
        } else if (v == minimumQualificationInput) {
            showQualificationPicker();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EducationSavedEvent event) {
        setProgressVisible(false);
        // On success the progress view is hidden and the fragment leaves through the activity's
        // back handling.
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EducationSaveFailedEvent event) {
        // On failure the form stays open with the entered values so the user can try again.
        setProgressVisible(false);
        Toast.makeText(getActivity(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
    }
}

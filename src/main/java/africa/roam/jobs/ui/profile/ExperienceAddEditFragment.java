/*
 * Drives a form that edits one Experience through an ExperienceViewModel built from the fragment
 * arguments, and sends the result for saving over EventBus. Typed fields are copied into the view
 * model only in validateInputs. The six list pickers and two date pickers write into it directly
 * through onChoiceSelected and onDateChosen. Each result is routed by the request code or the
 * start/end flag given when its dialog opened. Save results arrive as events, which reach the
 * fragment only between onStart and onStop. The inherited dirty flag, together with
 * hasUnsavedChanges, tracks whether leaving the screen would lose edits.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.ExperienceList2;
import africa.roam.jobs.event.ExperiencesSaveFailed;
import africa.roam.jobs.event.ExperiencesSaved;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.profile2.ExperienceViewModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * Form for adding or editing one Experience. Save posts ExperienceList2. ExperiencesSaved then
 * closes the screen, and ExperiencesSaveFailed shows a failure toast.
 */
public class ExperienceAddEditFragment extends BaseEditFragment implements View.OnClickListener, SingleChoiceDialog.SingleChoiceListener, DatePickerFragment.OnDateChosenListener {

    private TextInputEditText employerInput;
    private TextInputEditText jobTitleInput;
    private TextInputEditText jobLevelInput;
    private TextInputEditText countryInput;
    private TextInputEditText cityInput;
    private TextInputEditText startDateInput;
    private TextInputEditText endDateInput;
    private TextInputEditText responsibilityInput;
    private TextInputLayout endDateLayout;
    private CheckBox currentlyWorkHereCheckBox;
    private RelativeLayout saveButton;
    private RelativeLayout progressBar;
    private ExperienceViewModel viewModel;
    /**
     * True only when the passed Experience already has a title. It picks the toolbar title and
     * hides the hint, and on save it is inverted into the add-or-update flag of ExperienceList2.
     * An Experience with no title is therefore handled as a new entry.
     */
    private boolean isEditing = false;
    private TextView hintView;

    private TextInputEditText industryInput, jobFunctionInput, monthlySalaryInput, workTypeInput;

    /**
     * Stores the Experience under the EXPERIENCE key. With null, no arguments are set at all, so
     * onCreate builds no view model and onViewCreated skips populating the form.
     */
    public static ExperienceAddEditFragment newInstance(Experience experience) {
        ExperienceAddEditFragment fragment = new ExperienceAddEditFragment();

        Bundle args = new Bundle();
        if (experience != null) {
            args.putSerializable("EXPERIENCE", experience);
            fragment.setArguments(args);
        }

        return fragment;
    }
    /**
     * Turns a text field into a button. Because it cannot take focus, tapping it opens no keyboard
     * and nothing can be typed into it. Each click goes to onClick, which tells the fields apart
     * by view identity.
     */
    private void makeClickableField(TextInputEditText inputEditText) {
        inputEditText.setFocusable(false);
        inputEditText.setClickable(true);
        inputEditText.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("EXPERIENCE")) {
            Experience experience = (Experience) getArguments().getSerializable("EXPERIENCE");
            // The view model wraps the deserialized Experience. Every edit on the form is applied
            // to it, and its experience is the object that save sends.
            viewModel = new ExperienceViewModel(getActivity(), experience);
            isEditing = viewModel.hasTitle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_experience_add_edit, container, false);

        hintView = rootView.findViewById(R.id.fragment_work_experience_add_edit_hint);
        progressBar = rootView.findViewById(R.id.fragment_work_experience_add_edit_progress_bar);

        employerInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_employer_name);
        jobTitleInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_job_title);
        jobLevelInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_job_level);
        countryInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_country);
        cityInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_city);
        startDateInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_start_date);
        endDateInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_end_date);
        endDateLayout = rootView.findViewById(R.id.fragment_work_experience_add_edit_end_date_text_input);
        responsibilityInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_responsibility);
        currentlyWorkHereCheckBox = (CheckBox)rootView.findViewById(R.id.fragment_work_experience_add_edit_currently_work_here);

        industryInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_industry);
        jobFunctionInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_job_function);
        monthlySalaryInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_monthly_salary);
        workTypeInput = (TextInputEditText)rootView.findViewById(R.id.fragment_work_experience_add_edit_work_type);

        // These eight fields get their values only from dialogs. The remaining four (employer, job
        // title, city, responsibility) stay typed and are read back in validateInputs.
        makeClickableField(jobLevelInput);
        makeClickableField(countryInput);
        makeClickableField(startDateInput);
        makeClickableField(endDateInput);
        makeClickableField(industryInput);
        makeClickableField(jobFunctionInput);
        makeClickableField(monthlySalaryInput);
        makeClickableField(workTypeInput);
        // job level, country, start and end date, industry, job function, monthly salary, work type
        currentlyWorkHereCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // setChecked in populateFields calls this listener only when it actually changes the
            // box's state. That is how a loaded current job ends up with its end date hidden.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Hide end date if currently here and update viewModel accordingly
                endDateLayout.setVisibility(isChecked? View.GONE : View.VISIBLE);
                viewModel.setCurrent(isChecked);
            }
        });

        //Get reference to Save button and attach click listeners to it
        saveButton = (RelativeLayout) rootView.findViewById(R.id.fragment_work_experience_add_edit_save);

        // One onClick serves both the save button and the picker fields, and it compares the
        // clicked view against each field to decide what to do.
        saveButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart. Save results posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the form from the view model and sets the toolbar title. It is called only from
     * onViewCreated, and only when a view model exists. When adding, the hint stays visible.
     */
    private void populateFields() {
        if(isEditing) {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.edit_profile));
            hintView.setVisibility(View.GONE);
        }
        else {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.add_new_section));
        }

        //Populate fields from relevant attributes in viewModel
        employerInput.setText(viewModel.getEmployer());
        jobTitleInput.setText(viewModel.getTitle());
        startDateInput.setText(viewModel.getPeriodFrom());
        endDateInput.setText(viewModel.getPeriodTo());
        currentlyWorkHereCheckBox.setChecked(viewModel.isCurrent());
        cityInput.setText(viewModel.getLocationOther());
        responsibilityInput.setText(viewModel.getDescription());

        // The picker fields show display names. The ids behind those names are what the pickers
        // store and what the dialogs reopen on as the current selection.
        jobLevelInput.setText(viewModel.getExperienceLevelName());
        countryInput.setText(viewModel.getCountryName());

        industryInput.setText(viewModel.getIndustryName());
        jobFunctionInput.setText(viewModel.getJobFunctionName());
        monthlySalaryInput.setText(viewModel.getMonthlySalaryName());
        workTypeInput.setText(viewModel.getWorkTypeName());
    }

    /**
     * Runs every required check without stopping at the first failure, so all empty fields show
     * their errors at once, and copies typed values into the view model along the way. Job level,
     * country and start date are checked only for text, because their values already reached the
     * view model through the pickers. Industry, job function, monthly salary and work type are not
     * checked. Returns true only when no check failed.
     */
    private boolean validateInputs() {
        // Written before any check runs, so the view model holds the typed title even when
        // validation fails.
        viewModel.setTitle(jobTitleInput.getText().toString());
        boolean valid = true;

        //Check employer input
        if (employerInput.getText().toString().isEmpty()) {
            employerInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        } else {
            viewModel.setEmployer(employerInput.getText().toString());
        }

        //Check input for job title
        if (jobTitleInput.getText().toString().isEmpty()) {
            jobTitleInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        } else {
            viewModel.setTitle(jobTitleInput.getText().toString());
        }

        //Check job level
        if (jobLevelInput.getText().toString().isEmpty()) {
            jobLevelInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        }

        //Check country
        if (countryInput.getText().toString().isEmpty()) {
            countryInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        } else {
            countryInput.setError(null);
        }

        //Check city
        if (cityInput.getText().toString().isEmpty()) {
            cityInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        } else {
            viewModel.setLocationOther(cityInput.getText().toString());
        }

        //Check start date
        if (startDateInput.getText().toString().isEmpty()) {
            startDateInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        }

        //Check end date if not current
        if (!currentlyWorkHereCheckBox.isChecked()) {
            if (endDateInput.getText().toString().isEmpty()) {
                endDateInput.setError(getString(R.string.profile_basic_required));
                valid = false;
            }
            else if (!viewModel.isPeriodValid()) {
                endDateInput.setError(getString(R.string.error_date_range));
                valid = false;
            }
        }

        //Check responsibility input
        if (responsibilityInput.getText().toString().isEmpty()) {
            responsibilityInput.setError(getString(R.string.profile_basic_required));
            valid = false;
        } else {
            viewModel.setDescription(responsibilityInput.getText().toString());
        }

        return valid;
    }

    /**
     * Every list picker opens with its own request code. The matching case in onChoiceSelected
     * uses that code to choose the field and the view model setter for the result, so a code
     * changed here must be changed there too. The current id is passed so the dialog can show the
     * existing selection.
     */
    public void showJobLevelPicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        //get currently selected option
        String currentSelection = viewModel.getExperienceLevelId();
        SingleChoiceDialog.show(getFragmentManager(), 17, currentSelection, 0, "", this);
    }

    public void showCountryPicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        //get currently selected option
        String currentSelection = viewModel.getCountryId();
        SingleChoiceDialog.show(getFragmentManager(), 18, currentSelection, 0, "", this);
    }

    public void showIndustryPicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        //get currently selected option
        String currentSelection = viewModel.getIndustryId();
        SingleChoiceDialog.show(getFragmentManager(), 15, currentSelection, 0, "", this);
    }

    public void showJobFunctionPicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        //get currently selected option
        String currentSelection = viewModel.getJobFunctionId();
        SingleChoiceDialog.show(getFragmentManager(), 1, currentSelection, 0, "", this);
    }

    public void showMonthlySalaryPicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        //get currently selected option
        String currentSelection = viewModel.getMonthlySalaryId();
        SingleChoiceDialog.show(getFragmentManager(), 21, currentSelection, 0, "", this);
    }

    public void showWorkTypePicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        //get currently selected option
        String currentSelection = viewModel.getWorkTypeId();
        SingleChoiceDialog.show(getFragmentManager(), 4, currentSelection, 0, "", this);
    }

    private void showStartDatePicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        // The true flag marks the start date. The dialog passes it back as the last argument of
        // onDateChosen, which uses it to decide which end of the period to store. The picker opens
        // on the view model's current start date.
        DatePickerFragment.show(getFragmentManager(), null,
                viewModel.getPeriodYear(true), viewModel.getPeriodMonth(true), viewModel.getPeriodDay(true),
                0, "", true, this);
    }

    private void showEndDatePicker() {
        ((OverviewActivity)getActivity()).hideKeyboard();

        // The same picker opened with false, so the chosen date is stored as the end of the
        // period.
        DatePickerFragment.show(getFragmentManager(), null,
                viewModel.getPeriodYear(false), viewModel.getPeriodMonth(false), viewModel.getPeriodDay(false),
                0, "", false, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel is null when the arguments carried no Experience.
        if (viewModel != null) {
            populateFields();
        }
    }

    private void setProgressVisible(boolean progressVisible) {
        // Shown while a save is in progress, and hidden again by both save result events.
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == saveButton) {
            // When validation fails, nothing is posted and the field errors stay visible.
            if (validateInputs()) {
                // Cleared before posting so that a save in progress does not count as unsaved
                // work. hasUnsavedChanges can still set it again if a typed field later differs
                // from the view model.
                dirty = false;

                //Hide keyboard
                ((OverviewActivity)getActivity()).hideKeyboard();

                setProgressVisible(true);

                // The event carries a one-item list. The second argument is true when adding a new
                // experience and false when updating an existing one.
                List<Experience> list = new ArrayList<>(1);
                list.add(viewModel.experience);

                EventBus.getDefault().post(new ExperienceList2(list, !isEditing));
            }
        }
        else if (view == startDateInput) {
            showStartDatePicker();
        }
        else if (view == endDateInput) {
            showEndDatePicker();
        }
        else if (view == countryInput) {
            showCountryPicker();
        }
        else if (view == jobLevelInput) {
            showJobLevelPicker();
        }
        else if (view == industryInput) {
            showIndustryPicker();
        }
        else if (view == jobFunctionInput) {
            showJobFunctionPicker();
        }
        else if (view == monthlySalaryInput) {
            showMonthlySalaryPicker();
        }
        else if (view == workTypeInput) {
            showWorkTypePicker();
        }
    }

    @Override
    public void onChoiceSelected(int requestCode, String currentSelection, String label, int rowId, String title) {
        // A request code with no matching case is ignored. Each handled case marks the form dirty,
        // stores the chosen id in the view model and shows the label in the field.
        switch (requestCode) {
            case 17:
                dirty = true;
                viewModel.setExperienceLevelId(currentSelection);
                jobLevelInput.setText(label);
                break;
            case 18:
                dirty = true;
                viewModel.setCountryId(currentSelection);
                countryInput.setText(label);
                break;
            case 15:
                dirty = true;
                viewModel.setIndustryId(currentSelection);
                industryInput.setText(label);
                break;
            case 1:
                dirty = true;
                viewModel.setJobFunctionId(currentSelection);
                jobFunctionInput.setText(label);
                break;
            case 21:
                dirty = true;
                viewModel.setMonthlySalaryId(currentSelection);
                monthlySalaryInput.setText(label);
                break;
            case 4:
                dirty = true;
                viewModel.setWorkTypeId(currentSelection);
                workTypeInput.setText(label);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperiencesSaved event) {
        // Runs on the main thread. It hides the progress view and leaves the screen through the
        // activity's back handling.
        setProgressVisible(false);
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperiencesSaveFailed event) {
        // The form stays open with its values intact, so the user can retry the save.
        setProgressVisible(false);
        Toast.makeText(getActivity(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean hasUnsavedChanges() {
        // Picker and date changes set dirty directly, and typed fields are compared with the view
        // model only while dirty is still false. For example, a job title field reading "Senior
        // Developer" against a view model title of "Developer" sets dirty. Once set, dirty stays
        // true until a save clears it.
        if(!dirty) {
            if(!(employerInput.getText().toString().equals(viewModel.getEmployer())))
                dirty = true;
            else if(!(jobTitleInput.getText().toString().equals(viewModel.getTitle())))
                dirty = true;
            else if(!(cityInput.getText().toString().equals(viewModel.getLocationOther())))
                dirty = true;
            else if(!(responsibilityInput.getText().toString().equals(viewModel.getDescription())))
                dirty = true;
        }

        return dirty;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events are handled only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDateChosen(int year, int month, int day, int tag, String title, boolean param) {
        // Marks the form dirty, stores the date on the end that param selects (true for start),
        // then redisplays that end using the view model's own formatting rather than the raw
        // numbers.
        dirty = true;
        viewModel.setPeriodDate(param, year, month, day);
        if (param) {
            startDateInput.setText(viewModel.getPeriodFrom());
        } else {
            endDateInput.setText(viewModel.getPeriodTo());
        }
    }
}

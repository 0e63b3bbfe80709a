/*
 * Builds a JobAlert from a title and picks for location, job function, work type and industry. It
 * then posts the alert wrapped in a JobAlertHolder and waits for AlertAddedEvent or
 * AlertAddFailedEvent. Each pick field opens a SingleChoiceDialog with its own request code.
 * onChoiceSelected maps that code to a FilterType, fetches the chosen object from ApiSessionStore,
 * and sets it as the only item of that list on the alert. onCreate prefills fields from ids saved
 * in the store's category counts, and a successful add clears those counts; events arrive only
 * between onResume and onPause.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.bus.AlertAddFailedEvent;
import africa.roam.jobs.event.bus.AlertAddedEvent;
import africa.roam.jobs.event.JobAlertHolder;
import africa.roam.jobs.model.Category;
import africa.roam.jobs.model.Industry;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Location;
import africa.roam.jobs.model.WorkType;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;
import africa.roam.jobs.util.FilterType;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AddAlertActivity.java
 * This is the activity to manage the adding of an alert
 * to an API
 */
public class AddAlertActivity extends BaseActivity implements SingleChoiceDialog.SingleChoiceListener,View.OnClickListener {
    private RelativeLayout progressLayout;
    private RelativeLayout saveLayout;
    private TextInputEditText titleField;
    private TextInputEditText locationField;
    private TextInputEditText jobFunctionField;
    private TextInputEditText workTypeField;
    private TextInputEditText industryField;
    /**
     * Created fresh in each onCreate. Each pick replaces one list on it, and validateAlert copies
     * the title in just before checking.
     */
    private JobAlert jobAlert;

    /**
     * Returns stored objects by filter type and id, and holds the saved category counts used to
     * prefill the form.
     */
    ApiSessionStore alertRepository;
    AnalyticsTracker analytics;

    /**
     * Attaches the snackbar to the content root, so it can show from any method without a view
     * argument.
     */
    private void showSnackbar(int message, int duration) {
        View root = findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(root, message, duration);
        snackbar.show();
    }

    /**
     * Helper method to populate field for with data collected from API by matching the list item type (filterType)
     * and id of the item to be added to (set in field)
     *
     * @param filterType to be tested with current list item selected to amend
     * @param id         unique id of the item to be added
     * @param field      field to show the selected value in
     * @param defaultValue default value to be used
     */
    private void populateField(
            FilterType filterType, int id, TextInputEditText field, int defaultValue) {
        // The list always holds exactly one item, so every pick replaces the previous choice of
        // that type instead of adding to it.
        ArrayList values = new ArrayList<>();
        values.add(alertRepository.getStateObject(filterType, id));
        jobAlert.setResourcesForAlerts(filterType, values);
        String subtitle =
                JobAlert.getJobValuesAsStrings(filterType, jobAlert.getResourcesForAlerts(filterType), " - ");

        setFieldText(subtitle, field, defaultValue);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; in either case the field shows the
     * default string resource.
     */
    private void setFieldText(String subtitle, TextInputEditText field, int defaultValue) {
        if (TextUtils.isEmpty(subtitle)) {
            field.setText(defaultValue);
        } else {
            field.setText(subtitle);
        }
    }

    /**
     * Helper method to populate field only if there is a value present.
     *
     * @param filter type of the value to populate
     * @param key key to search for value present in alertRepository
     * @param field field to be set
     * @param defaultValue default value to be used
     */
    private void populateFieldIfPresent(
            FilterType filter, String key, TextInputEditText field, int defaultValue) {
        // The value saved under the key is cast to Integer and used as the item id; a missing key
        // leaves the field empty.
        if (alertRepository.getCategoryCounts().containsKey(key)) {
            if (alertRepository.getCategoryCounts().size() > 0) {
                populateField(filter, (Integer) alertRepository.getCategoryCounts().get(key), field, defaultValue);
            }
        }
    }

    private void makeFieldPickable(TextInputEditText view) {
        view.setFocusable(false);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    /**
     * Checks the title, then locations, then job functions, then work types, and reports only the
     * first gap. Industry is optional and never blocks saving.
     */
    private boolean validateAlert() {
        jobAlert.setTitle(titleField.getText().toString());

        if (TextUtils.isEmpty(jobAlert.getTitle())) {
            showSnackbar(R.string.error_choose_title, Snackbar.LENGTH_SHORT);
            return false;
        } else if (jobAlert.getLocations() == null || jobAlert.getLocations().getData().size() == 0) {
            showSnackbar(R.string.error_choose_location, Snackbar.LENGTH_SHORT);
            return false;
        } else if (jobAlert.getCategories() == null || jobAlert.getCategories().getData().size() == 0) {
            showSnackbar(R.string.error_choose_job_function, Snackbar.LENGTH_SHORT);
            return false;
        } else if (jobAlert.getWorkTypes() == null || jobAlert.getWorkTypes().getData().size() == 0) {
            showSnackbar(R.string.choice_work_type, Snackbar.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    @Override
    public void onChoiceSelected(
            int requestCode, String selectedId, String value, int setId, String setName) {
        // Codes 0, 4, 6 and 15 match the codes passed by the location, work type, job function and
        // industry pickers. Integer.valueOf throws if the id is not numeric.
        switch (requestCode) {
            case 0:
                populateField(
                        FilterType.LOCATION_ENUM, Integer.valueOf(selectedId), locationField, R.string.location_hint);

                break;
            case 4:
                populateField(
                        FilterType.WORK_TYPE_ENUM, Integer.valueOf(selectedId), workTypeField, R.string.choice_work_type);

                break;
            case 6:
                populateField(
                        FilterType.FUNCTION_ENUM,
                        Integer.valueOf(selectedId),
                        jobFunctionField,
                        R.string.choice_job_function);

                break;
            case 15:
                populateField(
                        FilterType.INDUSTRY_ENUM, Integer.valueOf(selectedId), industryField, R.string.choice_industry);
        }
    }

    @Override
    void refresh() {
        analytics.trackScreen("AddAlertActivity");
    }

    /**
     * Sets up industry picker and returns selection to helper method
     */
    public void showIndustryPicker() {
        hideKeyboard();

        String preference;

        // The first industry on the alert becomes the preselected id; if there is none, "-1" is
        // passed.
        if (jobAlert.getIndustries() != null) {
            preference = String.valueOf(((Industry) jobAlert.getIndustries().getData().get(0)).id);
        } else {
            preference = String.valueOf(-1);
        }

        // Request code 15 routes the answer to the industry case of onChoiceSelected, and this
        // activity is passed as the listener.
        SingleChoiceDialog.show(getSupportFragmentManager(), 15, preference, 0, "", this);
    }

    /**
     * Sets up job_function picker and returns selection to helper method
     */
    public void showJobFunctionPicker() {
        hideKeyboard();

        String preference;

        if (jobAlert.getCategories() != null) {
            preference = String.valueOf(((Category) jobAlert.getCategories().getData().get(0)).id);
        } else {
            preference = String.valueOf(-1);
        }

        SingleChoiceDialog.show(getSupportFragmentManager(), 6, preference, 0, "", this);
    }

    /**
     * Sets up location picker and returns selection to helper method
     */
    public void showLocationPicker() {
        hideKeyboard();

        String preference;

        if (jobAlert.getLocations() != null) {
            preference = String.valueOf(((Location) jobAlert.getLocations().getData().get(0)).id);
        } else {
            preference = String.valueOf(-1);
        }

        SingleChoiceDialog.show(getSupportFragmentManager(), 0, preference, 0, "", this);
    }

    public void setProgressVisible(boolean b) {
        // The null check protects calls made before onCreate has found the progress view.
        if (progressLayout != null) {
            progressLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void showWorkTypePicker() {
        hideKeyboard();

        String preference;

        if (jobAlert.getWorkTypes() != null) {
            // Work types follow the same rule as the other pickers: preselect the first item's id,
            // or "-1" when the list is null.
            preference = String.valueOf(((WorkType) jobAlert.getWorkTypes().getData().get(0)).id);
        } else {
            preference = String.valueOf(-1);
        }

        SingleChoiceDialog.show(getSupportFragmentManager(), 4, preference, 0, "", this);
    }

    @Override
    public void onClick(View view) {
        if (view == saveLayout) {
            // The title is read only here; on failure, a snackbar names the missing part and
            // nothing is posted.
            if (validateAlert()) {
                setProgressVisible(true);
                // The result returns as AlertAddedEvent or AlertAddFailedEvent, handled below on
                // the main thread.
                EventBus.getDefault().post(new JobAlertHolder(jobAlert));
            }
        } else if (view == locationField) {
            showLocationPicker();
        } else if (view == industryField) {
            showIndustryPicker();
        } else if (view == jobFunctionField) {
            showJobFunctionPicker();
        } else if (view == workTypeField) {
            showWorkTypePicker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_add_alert);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressLayout =
                (RelativeLayout) findViewById(R.id.fragment_education_add_edit_progress_bar);

        saveLayout = (RelativeLayout) findViewById(R.id.activity_add_alert_save);
        saveLayout.setOnClickListener(this);
        titleField = (TextInputEditText) findViewById(R.id.activity_add_alert_title);
        locationField = (TextInputEditText) findViewById(R.id.activity_add_alert_location);
        jobFunctionField = (TextInputEditText) findViewById(R.id.activity_add_alert_job_function);
        workTypeField = (TextInputEditText) findViewById(R.id.activity_add_alert_work_type);
        industryField = (TextInputEditText) findViewById(R.id.activity_add_alert_industry);

        makeFieldPickable(locationField);
        makeFieldPickable(jobFunctionField);
        makeFieldPickable(workTypeField);
        makeFieldPickable(industryField);

        // Must exist before the populateFieldIfPresent calls below, which write picks onto it.
        jobAlert = new JobAlert();

        setTitle(getString(R.string.title_activity_add_alert));

        // Each call prefills one field only if the category counts hold an id under that key.
        populateFieldIfPresent(
                FilterType.LOCATION_ENUM, "location", locationField, R.string.choice_location);

        populateFieldIfPresent(
                FilterType.FUNCTION_ENUM, "job_function", jobFunctionField, R.string.choice_job_function);

        populateFieldIfPresent(
                FilterType.INDUSTRY_ENUM, "industry", industryField, R.string.choice_industry);

        populateFieldIfPresent(
                FilterType.WORK_TYPE_ENUM, "work_type", workTypeField, R.string.choice_work_type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertAddedEvent event) {
        analytics.trackEvent(
                "subscription", "submit_email_alert_subscription_form", "");

        //clear the saved alert data
        alertRepository.saveCounts(new HashMap<>());
        finish();
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass pause; nothing is delivered again until onResume
        // registers.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertAddFailedEvent event) {
        // The alert and the fields are left as they were, so the user can tap save again; the
        // snackbar stays until it is dismissed or replaced.
        setProgressVisible(false);
        showSnackbar(R.string.error_add_alert, Snackbar.LENGTH_INDEFINITE);
    }

}

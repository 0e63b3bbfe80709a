/*
 * Lets the user add or edit one certification or award. The title is typed, while the type and the
 * year received are picked from SingleChoiceDialog lists opened by tapping their fields. The
 * Certification from the fragment arguments is the shared state: picker results are written into
 * it as they arrive, the title is written during validation, and a save click posts it in a
 * one-item list on the EventBus. Saved and failed result events reach the fragment only while it
 * is resumed, and either close the screen or show a toast. Choice id 19 stands for the year list
 * and 20 for the type list, both when opening and when receiving.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.CertificationList2;
import africa.roam.jobs.bus.event.CertificationsSaveFailed;
import africa.roam.jobs.bus.event.CertificationsSaved;
import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.ui.OverviewActivity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class CertificationEditFragment extends BaseEditFragment
        implements View.OnClickListener, SingleChoiceDialog.SingleChoiceListener {

    /**
     * Set from whether the passed certification already has a title, not merely from whether one
     * was passed, so a Certification with a null title opens in add mode.
     */
    private boolean isEditing = false;

    private Certification certification;

    private TextView hintView;
    private TextInputEditText titleInput;
    private TextInputEditText typeInput;
    private TextInputEditText yearInput;
    private RelativeLayout progressBar;
    private RelativeLayout saveButton;

    /**
     * Only the title is copied into certification here; type and year are already in it from
     * onChoiceSelected, so for them only the displayed text is checked for emptiness and a stale
     * error is cleared.
     */
    private boolean validateInputs() {
        boolean valid = true;

        String value = titleInput.getText().toString();
        if (value.isEmpty()) {
            titleInput.setError(getString(com.brightermonday.R.string.profile_basic_required));
            valid = false;
        } else {
            certification.setTitle(titleInput.getText().toString());
        }

        value = typeInput.getText().toString();
        if (value.isEmpty()) {
            typeInput.setError(getString(com.brightermonday.R.string.profile_basic_required));
            valid = false;
        } else {
            typeInput.setError(null);
        }

        value = yearInput.getText().toString();
        if (value.isEmpty()) {
            yearInput.setError(getString(com.brightermonday.R.string.profile_basic_required));
            valid = false;
        } else {
            yearInput.setError(null);
        }

        return valid;
    }

    /**
     * With null no arguments are attached, certification stays null in onCreate, and onViewCreated
     * skips populateFields.
     */
    public static CertificationEditFragment newInstance(Certification certification) {
        CertificationEditFragment fragment = new CertificationEditFragment();
        Bundle arguments = new Bundle();
        if (certification != null) {
            arguments.putSerializable("CERTIFICATION", certification);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Making the field unfocusable keeps the keyboard from opening, so a tap reaches onClick and
     * opens the matching picker instead of allowing free typing.
     */
    private void configurePicker(TextInputEditText input) {
        input.setFocusable(false);
        input.setClickable(true);
        input.setOnClickListener(this);
    }

    private void populateFields() {
        if (isEditing) {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(com.brightermonday.R.string.edit_profile));
            hintView.setVisibility(View.GONE);
        } else {
            ((OverviewActivity) getActivity())
                    .setToolbarTitle(getString(com.brightermonday.R.string.add_new_section));
        }

        titleInput.setText(certification.getTitle());
        typeInput.setText(certification.getType());
        yearInput.setText(certification.getYearReceived());
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChoiceSelected(int id, String key, String value, int parent, String param) {
        switch (id) {
            case 19: // year received
                dirty = true;
                certification.setYearReceived(key);
                yearInput.setText(value);
                break;
            case 20: // certification type
                dirty = true;
                certification.setType(key);
                typeInput.setText(value);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("CERTIFICATION")) {
            certification = (Certification) getArguments().getSerializable("CERTIFICATION");
            isEditing = certification.getTitle() != null;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(com.brightermonday.R.layout.fragment_certs_awards_add_edit, container,
                        false);
        hintView = view.findViewById(com.brightermonday.R.id.fragment_certs_awards_add_edit_hint);
        progressBar = view.findViewById(com.brightermonday.R.id.fragment_certs_awards_add_edit_progress_bar);
        titleInput = view.findViewById(com.brightermonday.R.id.fragment_certs_awards_add_edit_title);
        typeInput = view.findViewById(com.brightermonday.R.id.fragment_certs_awards_add_edit_type);
        configurePicker(typeInput);
        yearInput = view
                .findViewById(com.brightermonday.R.id.fragment_certs_awards_add_edit_year_received);
        configurePicker(yearInput);
        saveButton = view.findViewById(com.brightermonday.R.id.fragment_certs_awards_add_edit_save);
        saveButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasUnsavedChanges() {
        // Only the title is compared with certification; changes to type and year show up through
        // the dirty flag that onChoiceSelected sets.
        String value = titleInput.getText().toString();
        if (!value.equals(certification.getTitle())) {
            dirty = true;
            return dirty;
        }

        return dirty;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Launches a single choice dialog to prompt the user to select his/her certification
     * type.
     */
    public void pickType() {
        ((OverviewActivity) getActivity()).hideKeyboard();
        // The current type is passed lowercased as the preselected value; a null type is passed
        // through unchanged.
        String current = certification.getType();
        if (current != null) {
            current = current.toLowerCase();
        }
        SingleChoiceDialog
                .show(getChildFragmentManager(), 20, current, 0,
                        "", this);
    }

    /**
     * Launches a single choice dialog to prompt the user to select the year they received
     * his/her certification or award.
     */
    public void pickYearReceived() {
        ((OverviewActivity) getActivity()).hideKeyboard();
        // Unlike the type, the year is passed exactly as stored.
        String current = certification.getYearReceived();
        SingleChoiceDialog
                .show(getChildFragmentManager(), 19, current, 0,
                        "", this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (certification != null) {
            populateFields();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            if (validateInputs()) {
                // dirty is cleared before the result arrives, because validateInputs has just made
                // the title in certification equal to the field text.
                dirty = false;
                showProgress(true);
                ArrayList<Certification> certifications = new ArrayList<>(1);
                certifications.add(certification);
                // The flag is true when adding and false when editing.
                EventBus.getDefault().post(new CertificationList2(certifications, !isEditing));
            }
        } else if (v == typeInput) {
            pickType();
        } else if (v == yearInput) {
            pickYearReceived();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificationsSaveFailed event) {
        showProgress(false);
        Toast.makeText(getActivity(), getString(com.brightermonday.R.string.save_failed), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificationsSaved event) {
        showProgress(false);
        getActivity().onBackPressed();
    }
}

/*
 * Backs a form with two read-only fields whose values come only from picker dialogs and are held
 * in a LanguageViewModel built from the Language passed to newInstance. The dirty flag inherited
 * from BaseEditFragment tracks unsaved picks and is what hasUnsavedChanges reports to the host.
 * Event handlers run only between onResume and onPause, while the fragment is registered on the
 * EventBus. Edit mode, chosen when the passed language already has a name, changes the toolbar
 * title, hides the hint and makes the save post its flag as false instead of true.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.LanguageList2;
import africa.roam.jobs.event.LanguagesSaveFailed;
import africa.roam.jobs.event.LanguagesSaved;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.profile2.LanguageViewModel;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Adds or edits one language through two picker dialogs. Saving issues LanguageList2 and then
 * waits for LanguagesSaveFailed (failure toast) or LanguagesSaved (leave the screen).
 */
public class LanguageAddEditFragment extends BaseEditFragment implements View.OnClickListener, SingleChoiceDialog.SingleChoiceListener {
    private TextInputEditText titleInput;
    private TextInputEditText proficiencyInput;
    private RelativeLayout saveButton;
    private RelativeLayout progressBar;
    private TextView hintView;
    private LanguageViewModel presenter;
    /**
     * True only when a language with a non-empty name was passed; a new entry leaves it false.
     */
    private boolean isEditing = false;

    private boolean validateInputs() {
        boolean isTitleFilled = true;
        boolean isProficiencyFilled = true;

        // Both checks run without short-circuiting, so each empty field shows its own error at the
        // same time.
        if (titleInput.getText().toString().isEmpty()) {
            titleInput.setError(getString(R.string.profile_basic_required));
            isTitleFilled = false;
        } else {
            titleInput.setError(null);
        }

        if (proficiencyInput.getText().toString().isEmpty()) {
            proficiencyInput.setError(getString(R.string.profile_basic_required));
            isProficiencyFilled = false;
        } else {
            proficiencyInput.setError(null);
        }

        return (isTitleFilled && isProficiencyFilled);
    }

    public static LanguageAddEditFragment newInstance(Language language) {
        LanguageAddEditFragment fragment = new LanguageAddEditFragment();
        Bundle args = new Bundle();

        // A null language leaves the fragment without arguments, so onCreate builds no presenter
        // and onViewCreated skips populateFields.
        if (language != null) {
            args.putSerializable("LANGUAGE", language);
            fragment.setArguments(args);
        }

        return fragment;
    }

    private void setupInput(TextInputEditText input) {
        // Not focusable but clickable: a tap reaches onClick and opens a picker instead of the
        // keyboard, so the text only changes through onChoiceSelected.
        input.setFocusable(false);
        input.setClickable(true);
        input.setOnClickListener(this);
    }

    private void populateFields() {
        // The host activity must be an OverviewActivity, because the title is set through a cast.
        if (isEditing) {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.edit_profile));
            hintView.setVisibility(View.GONE);
        } else {
            ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.add_new_section));
        }

        // The fields show display names; the matching ids stay in the presenter.
        titleInput.setText(presenter.getLanguageName());
        proficiencyInput.setText(presenter.getLanguageLevelName());
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChoiceSelected(int choiceId, String value, String value2, int index, String tag) {
        // 12 picks the language, 13 its proficiency level
        switch (choiceId) {
            case 12:
                dirty = true;
                // value is the id kept in the presenter and value2 the label shown in the field.
                presenter.setLanguageId(value);
                titleInput.setText(value2);
                break;
            case 13:
                dirty = true;
                presenter.setLanguageLevelId(value);
                proficiencyInput.setText(value2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("LANGUAGE")) {
                Language language = (Language) getArguments().getSerializable("LANGUAGE");
                presenter = new LanguageViewModel(getActivity(), language);
                // Edit mode depends on the language having a name, not merely on a language being
                // passed.
                isEditing = !presenter.getLanguageName().isEmpty();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_languages_add_edit, container, false);
        hintView = (TextView) view.findViewById(R.id.fragment_languages_add_edit_hint);
        progressBar = (RelativeLayout) view.findViewById(R.id.fragment_languages_add_edit_progress_bar);
        titleInput = (TextInputEditText) view.findViewById(R.id.fragment_languages_add_edit_language);
        setupInput(titleInput);
        proficiencyInput = (TextInputEditText) view.findViewById(R.id.fragment_languages_add_edit_proficiency);
        setupInput(proficiencyInput);
        saveButton = (RelativeLayout) view.findViewById(R.id.fragment_languages_add_edit_save);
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
        return dirty;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public void pickLanguage() {
        String tag = presenter.getLanguageId();
        // The current id goes along with choice id 12, which onChoiceSelected matches to route the
        // result to the language field.
        SingleChoiceDialog.show(getChildFragmentManager(), 12, tag, 0, "", this);
    }

    public void pickProficiency() {
        String tag = presenter.getLanguageLevelId();
        SingleChoiceDialog.show(getChildFragmentManager(), 13, tag, 0, "", this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (presenter != null) {
            populateFields();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            if (validateInputs()) {
                // dirty is cleared before any result arrives; a LanguagesSaveFailed event sets it
                // again.
                dirty = false;
                // The overlay stays up until one of the result events below arrives.
                setProgressVisible(true);
                List<Language> languages = new ArrayList<Language>(1);
                languages.add(presenter.getLanguage());
                // The single language travels in a one-element list; the flag is true for a new
                // entry and false when editing.
                EventBus.getDefault().post(new LanguageList2(languages, !isEditing));
            }
        } else if (v == titleInput) {
            pickLanguage();
        } else if (v == proficiencyInput) {
            pickProficiency();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguagesSaveFailed event) {
        // Both outcomes hide the progress overlay, but only LanguagesSaved leaves the screen.
        dirty = true;
        setProgressVisible(false);
        Toast.makeText(getActivity(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguagesSaved event) {
        setProgressVisible(false);
        // dirty was already cleared in onClick, so hasUnsavedChanges reports false while the
        // screen is left.
        getActivity().onBackPressed();
    }
}

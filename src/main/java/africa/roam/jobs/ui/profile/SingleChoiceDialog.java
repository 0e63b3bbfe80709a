/*
 * Shows a radio list built from one of many string maps chosen by an integer choice type. The
 * clicked key and label go to a SingleChoiceListener together with the section id and item id the
 * dialog was created with. newInstance stores these values in the arguments. onCreate injects the
 * two stores, reads the arguments, picks the map for the choice type and fills parallel key and
 * label arrays. onCreateDialog reads the arguments again and binds the labels with the previously
 * selected index checked. A click reports and dismisses at once; there is no confirm button.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.BaseApiObject;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.brightermonday.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleChoiceDialog extends android.support.v7.app.AppCompatDialogFragment implements
        DialogInterface.OnClickListener {

    ApiSessionStore lookups;
    ProfileStore choices;

    private android.support.v7.app.AppCompatDialog dialog;
    private CharSequence[] choiceLabels;
    /**
     * Parallel to choiceLabels: a clicked row index looks up its key here and its label there.
     */
    private ArrayList<String> choiceKeys;

    private int selectedIndex, sectionId, choiceType;
    private String selectedIds, itemId;

    private SingleChoiceListener listener;
    
    /**
     * Extends Serializable so an instance can be stored in the fragment arguments.
     */
    public interface SingleChoiceListener extends Serializable {
        void onChoiceSelected(int choiceType, String key, String value, int sectionId, String itemId);
    }

    /**
     * Keeps the map's iteration order. The previous selection is matched by key, ignoring case.
     */
    private void loadChoices(Map<String, String> choices){
        List<CharSequence> labels = new ArrayList<>(choices.size());
        choiceKeys = new ArrayList<>(choices.size());

        int i = 0;
        for (Map.Entry<String, String> entry : choices.entrySet()){
            String key = entry.getKey();

            // With selectedIds null this never matches, so selectedIndex stays 0 and the first row
            // is preselected.
            if (key.equalsIgnoreCase(selectedIds))
                selectedIndex = i;

            choiceKeys.add(key);
            labels.add(entry.getValue());
            i++;
        }
        choiceLabels = labels.toArray(new CharSequence[labels.size()]);
    }

    private void readArguments(){
        if (getArguments() != null){
            choiceType = getArguments().getInt("choice_type");
            selectedIds = getArguments().getString("selected_ids");
            sectionId = getArguments().getInt("section_id");
            itemId = getArguments().getString("item_id");
            if (getArguments().containsKey("listener")){
                listener = (SingleChoiceListener) getArguments().getSerializable("listener");
            }
        }
    }

    /**
     * The listener is optional in the arguments; without it, onAttach may take the hosting context
     * instead.
     */
    public static SingleChoiceDialog newInstance(int choiceTypeCode, SingleChoiceListener listener, String selectedIds, int sectionId, String itemId){
        SingleChoiceDialog fragment = new SingleChoiceDialog();
        Bundle args = new Bundle();
        args.putInt("choice_type", choiceTypeCode);
        args.putString("selected_ids", selectedIds);
        args.putInt("section_id", sectionId);
        args.putString("item_id", itemId);
        if (listener != null)
            args.putSerializable("listener", listener);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes null as the previous selection, so the first row starts checked.
     */
    public static void show(android.support.v4.app.FragmentManager manager, int choiceTypeCode, int sectionId, String itemId,
                            SingleChoiceListener listener) {
        newInstance(choiceTypeCode, listener, null, sectionId, itemId)
                .show(manager, "BMLogTag");
    }

    public static void show(android.support.v4.app.FragmentManager manager, int choiceTypeCode, String selectedIds, int sectionId, String itemId,
                            SingleChoiceListener listener) {
        newInstance(choiceTypeCode, listener, selectedIds, sectionId, itemId)
                .show(manager, "BMLogTag");
    }

    /**
     * No listener goes into the arguments here, so a callback is only possible if the hosting
     * context implements SingleChoiceListener.
     */
    public static void show(android.support.v4.app.FragmentManager manager, android.support.v4.app.Fragment target, int choiceTypeCode,
                            String selectedIds, int sectionId, String itemId) {
        SingleChoiceDialog dialog = newInstance(choiceTypeCode, null, selectedIds, sectionId, itemId);
        if (target != null)
            dialog.setTargetFragment(target, 0);
        dialog.show(manager, "BMLogTag");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener restored from the arguments takes priority over the hosting context.
        if (listener == null && context instanceof SingleChoiceListener)
            listener = (SingleChoiceListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getActivity().getApplication()).getComponent().inject(this);
        readArguments();

        Map<String, String> choices;

        // the choice type code selects which lookup map is listed
        switch (choiceType){
            case 1:
                choices = this.choices.getErrors();
                break;
            case 0:
            case 14:
                choices = this.choices.getExtras();
                break;
            case 2:
                choices = this.choices.getHeaders();
                break;
            case 3:
                choices = this.choices.getAllHeaders();
                break;
            case 4:
                choices = this.choices.getMeta();
                break;
            case 5:
                choices = this.choices.getSavedValues();
                break;
            case 6:
                choices = this.choices.getErrors();
                break;
            case 7:
                choices = this.choices.getExperienceLengths();
                break;
            case 8:
                choices = this.choices.getOptions();
                break;
            case 9:
                choices = this.choices.getSessionData();
                break;
            case 10:
                choices = this.choices.getStatus();
                break;
            case 11:
                choices = this.choices.getCounts();
                break;
            case 12:
                choices = this.choices.getQueryParams();
                break;
            case 13:
                choices = this.choices.getMessages();
                break;
            case 15:
                choices = this.lookups.getHeaderMap();
                break;
            case 16:
                // Builds a map with at most one entry, keyed by the CV id as a string; with no CV
                // the list is empty.
                choices = new HashMap<>();
                BaseApiObject cv = this.choices.getCv();
                if (cv != null)
                    choices.put(String.valueOf(cv.id), cv.title);
                break;
            case 17:
                choices = this.choices.getParams();
                break;
            case 18:
                choices = this.choices.getFilters();
                break;
            case 19:
                choices = this.choices.getHeadersCache();
                break;
            case 20:
                choices = this.choices.getSettings();
                break;
            case 21:
                choices = this.lookups.getFilters();
                break;
            case 22:
                choices = this.choices.getLabels();
                break;
            default:
                // An unknown code returns before loadChoices and leaves choiceKeys and
                // choiceLabels unset.
                return;
        }

        loadChoices(choices);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // While the activity is finishing, the click neither reports nor dismisses.
        if (!getActivity().isFinishing()){
            if (listener != null)
                listener.onChoiceSelected(choiceType, choiceKeys.get(i),
                        choiceLabels[i].toString(), sectionId, itemId);

            dismiss();
        }
    }

    @Override
    public android.support.v7.app.AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.BMAlertDialogTheme);
        dialogBuilder.setTitle(titleResourceFor(choiceType));
        // Builds the dialog with the selectedIndex that loadChoices set in onCreate.
        dialogBuilder.setSingleChoiceItems(choiceLabels, selectedIndex, this);
        dialog = dialogBuilder.create();

        return dialog;
    }

    /**
     * Maps each choice type to its dialog title; codes with no case get a generic title.
     */
    private int titleResourceFor(int choiceTypeCode){
        switch (choiceTypeCode){
            case 4: return R.string.radio_choice_workTypes;
            case 0: case 14: return R.string.radio_choice_location;
            case 1: return R.string.radio_choice_function;
            case 5: return R.string.radio_choice_currencies;
            case 3: return R.string.radio_choice_availabilities;
            case 6: return R.string.radio_choice_current_job_industry;
            case 15: return R.string.industry;
            case 7: return R.string.radio_choice_experienceLengths;
            case 8: return R.string.radio_choice_dobDays;
            case 9: return R.string.radio_choice_dobMonths;
            case 10: case 19: return R.string.radio_choice_dobYears;
            case 11: return R.string.radio_choice_genders;
            case 12: return R.string.radio_choice_languages;
            case 13: return R.string.radio_choice_language_levels;
            case 2: return R.string.radio_choice_qualificationLevels;
            case 16: return R.string.radio_choice_cvs;
            case 20:
                return R.string.choice_type;
            default: return R.string.choice_one_option;
        }
    }
}

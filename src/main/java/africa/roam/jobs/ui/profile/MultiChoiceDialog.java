/*
 * Shows a checkbox list of work types, categories or locations, chosen by an integer choice type,
 * and passes the ticked ids to a MultiChoiceListener and the target fragment when OK is pressed.
 * newInstance stores the arguments. onCreate injects the lookup store, reads the arguments and
 * fills the parallel label, checked-state and id arrays. onCreateDialog builds the list with a
 * custom title holding a select-all box. selectedIds is shared state: onClick, setAllChecked and
 * the select-all box all change it, and the OK handler converts it to the reported array. A
 * positive maxCheckCount caps how many rows can be ticked and hides select-all.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.model.BaseApiObject;
import africa.roam.jobs.util.LongListUtils;
import africa.roam.jobs.util.MapUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brightermonday.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiChoiceDialog extends android.support.v7.app.AppCompatDialogFragment
        implements DialogInterface.OnMultiChoiceClickListener {

    /**
     * Extends Serializable so an instance can be stored in the fragment arguments.
     */
    public interface MultiChoiceListener extends Serializable {
        void onChoicesConfirmed(long alertId, int choiceType, long[] ids);
    }

    ApiSessionStore lookups;

    private android.support.v7.app.AppCompatDialog dialog;
    private CheckBox selectAllBox;
    private CompoundButton.OnCheckedChangeListener selectAllListener;

    private CharSequence[] choiceLabels;
    private boolean[] checkedStates;
    /**
     * Ids currently ticked, in the order they were added; the OK button reports exactly this list.
     */
    private ArrayList<Long> selectedIds;

    /**
     * Maps each row index to its lookup id; onClick and setAllChecked translate positions through
     * it.
     */
    private List<Integer> choiceIds;
    private long[] initialSelection;
    private long alertId;

    private int choiceType;
    /**
     * Zero or negative means no limit; only a positive value turns on the cap in onClick.
     */
    private int maxCheckCount = -1;

    private MultiChoiceListener listener;

    private void readArguments(){
        if (getArguments() != null){
            alertId = getArguments().getLong("alert_id");
            choiceType = getArguments().getInt("choice_type");
            maxCheckCount = getArguments().getInt("max_check_count");
            initialSelection = getArguments().getLongArray("selected_ids");
            if (getArguments().containsKey("listener")){
                listener = (MultiChoiceListener) getArguments().getSerializable("listener");
            }
        }
    }

    /**
     * Linear scan; the int id widens to long for each comparison.
     */
    private boolean containsId(int id, long[] selected){
        for (int i = 0; i < selected.length; i++) {
            if (id == selected[i]){
                return true;
            }
        }
        return false;
    }

    /**
     * selected is stored without a copy and must not be null, because loadChoices reads its
     * length.
     */
    public static MultiChoiceDialog newInstance(Long id, int choiceTypeCode, long[] selected,
                                         int maxCheckCount, MultiChoiceListener listener){
        MultiChoiceDialog fragment = new MultiChoiceDialog();
        Bundle args = new Bundle();
        args.putLong("alert_id", id);
        args.putInt("choice_type", choiceTypeCode);
        args.putInt("max_check_count", maxCheckCount);
        args.putLongArray("selected_ids", selected); //initial selection
        if (listener != null)
            args.putSerializable("listener", listener);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the list view and checkedStates row by row, then rebuilds selectedIds from choiceIds
     * in display order, or leaves it empty when unticking. Example: unticking select-all empties
     * selectedIds, so OK would report an empty array.
     */
    private void setAllChecked(boolean checked){
        ListView listView = ((android.support.v7.app.AlertDialog)(dialog)).getListView();
        for (int i = 0; i < listView.getCount(); i++) {
            listView.setItemChecked(i, checked);
            checkedStates[i] = checked;
        }
        selectedIds.clear();
        if (checked){
            for (int id : choiceIds) {
                selectedIds.add((long) id);
            }
        }
    }

    /**
     * Example: choiceIds [3, 7] with initialSelection [7] gives checkedStates [false, true] and
     * selectedIds [7]. Ids in the initial selection that are not keys in the map are dropped.
     */
    private void loadChoices(Map<Integer, ? extends BaseApiObject> map, long[] initialSelection){
        int size = map.size();
        // The returned key order fixes the row order, and every array below is indexed to match
        // it.
        choiceIds = MapUtils.sortKeysByValue(map);

        selectedIds = new ArrayList<>(initialSelection.length);
        choiceLabels = new CharSequence[size];
        checkedStates = new boolean[size];

        Integer selectedKey;
        BaseApiObject category;
        boolean isChecked;
        for (int i = 0; i < size; i++) {
            selectedKey = choiceIds.get(i);
            category = map.get(selectedKey);
            choiceLabels[i] = category.title;
            isChecked = containsId(selectedKey, initialSelection);
            if (isChecked){
                selectedIds.add((Long.valueOf(selectedKey)));
            }
            checkedStates[i] = isChecked;
        }
    }

    public static void show(android.support.v4.app.FragmentManager manager, android.support.v4.app.Fragment target, Long alertId, int choiceTypeCode,
                            long[] selected, int maxCheckCount, MultiChoiceListener listener){
        MultiChoiceDialog dialog = newInstance(alertId, choiceTypeCode, selected, maxCheckCount, listener);
        if (target != null)
            dialog.setTargetFragment(target, 0);
        dialog.show(manager, "BMLogTag");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null && context instanceof MultiChoiceListener)
            listener = (MultiChoiceListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JobsApplication app = (JobsApplication) getActivity().getApplication();
        app.getComponent().inject(this);
        readArguments();

        Map<Integer, ? extends BaseApiObject> choices;
        // Only codes 0, 1 and 2 load a list. Any other code returns before loadChoices and leaves
        // the arrays unset.
        switch (choiceType) {
            case 2:
                choices = lookups.getLocations();
                break;
            case 1:
                choices = lookups.getCategories();
                break;
            case 0:
                choices = lookups.getWorkTypes();
                break;
            default:
                return;
        }
        loadChoices(choices, initialSelection);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Example: with maxCheckCount 2 and selectedIds [4, 9], ticking a third row sets its checked
     * state back to false and unticks it in the list view, so it is never added. The contains
     * checks keep ids unique if a row is reported ticked twice.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        long item = choiceIds.get(which);

        if (isChecked){
            if (maxCheckCount > 0){
                // max count set for this alert, limit user options
                if (selectedIds.size() < maxCheckCount){
                    if (!selectedIds.contains(item)){
                        selectedIds.add(item);
                    }
                }else {
                    checkedStates[which] = false;
                    android.support.v7.app.AlertDialog materialDialog = (android.support.v7.app.AlertDialog) dialogInterface;
                    ListView listView = materialDialog.getListView();
                    listView.setItemChecked(which, false);
                }
            }else{
                //no max checks, limit not neccessary
                if(!selectedIds.contains(item))
                    selectedIds.add(item);
            }
        }else {
            // The select-all listener is detached while the box is cleared, so
            // setAllChecked(false) does not run and wipe the other ticks.
            selectAllBox.setOnCheckedChangeListener(null);
            selectAllBox.setChecked(false);
            selectAllBox.setOnCheckedChangeListener(selectAllListener);
            // item is a long, so it is boxed and removed by value rather than treated as a list
            // index.
            selectedIds.remove(item);
        }
    }

    @Override
    public android.support.v7.app.AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();

        View customeTitle = getActivity().getLayoutInflater()
                .inflate(R.layout.multi_select_title, null);
        selectAllBox = (CheckBox) customeTitle.findViewById(R.id.dialog_all_toggle);
        // The box is ticked here before its listener is attached, so this does not call
        // setAllChecked. An empty list gives 0 == 0 and starts the box ticked.
        if (selectedIds.size() == checkedStates.length)
            selectAllBox.setChecked(true);

        selectAllListener = new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton box, boolean isChecked) {
                if (isChecked)
                    setAllChecked(true);
                else
                    setAllChecked(false);
            }
        };

        // With a limit the box is hidden and never wired, which leaves onClick and its cap as the
        // only way rows get ticked.
        if (maxCheckCount > 0) {
            selectAllBox.setVisibility(View.GONE);
        } else {
            selectAllBox.setOnCheckedChangeListener(selectAllListener);
        }

        ((TextView) customeTitle.findViewById(R.id.dialog_title)).setText(titleResourceFor(choiceType));

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity(),
                R.style.BMAlertDialogTheme);
        dialogBuilder.setCustomTitle(customeTitle);
        dialogBuilder.setMultiChoiceItems(choiceLabels, checkedStates, this);
        // Both the listener and the target fragment get the same array, so with both set the
        // result arrives twice. A target fragment must implement MultiChoiceListener, because it
        // is cast without a check.
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                long[] selected = LongListUtils.toLongArray(selectedIds);
                if (listener != null)
                    listener.onChoicesConfirmed(alertId, choiceType, selected);

                android.support.v4.app.Fragment target = getTargetFragment();
                if (target != null)
                    ((MultiChoiceListener) target).onChoicesConfirmed(alertId, choiceType, selected);
            }
        });
        dialog = dialogBuilder.create();

        return dialog;
    }

    /**
     * Unknown codes fall back to a generic title instead of failing.
     */
    private int titleResourceFor(int choiceTypeCode){
        switch (choiceTypeCode){
            case 1: return R.string.choice_job_function;
            case 0: return R.string.choice_worktype;
            case 2: return R.string.choice_location;
            default: return R.string.choice_any_option;
        }
    }

}

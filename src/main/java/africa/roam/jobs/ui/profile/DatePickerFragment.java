/*
 * Shows a date picker dialog for one profile item and reports the chosen date back with the item's
 * section id, item id and start flag unchanged. The static show methods build the fragment, put
 * the date, ids and maximum date into its arguments and show it, and onCreate reads them back. The
 * listener comes from the factory call, or else from the host context in onAttach, or else from
 * the target fragment in onCreate, since onAttach runs first. Months are 1-based everywhere
 * outside the dialog and shifted by one where the DatePicker is involved.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.DatePicker;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePickerFragment extends AppCompatDialogFragment
        implements DatePickerDialog.OnDateSetListener {

    /**
     * Filled by DatePickerFragmentMembersInjector through the injection call in onCreate.
     */
    ProfileStore repository;
    /**
     * The date fields hold a 1-based month; a value of -1 in any of them makes onCreateDialog
     * start from today instead.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Latest selectable instant in epoch milliseconds, handed to DatePicker.setMaxDate.
     */
    private long maxDateMillis;
    private int sectionId;
    private String itemId;
    private OnDateChosenListener listener;
    private boolean start;

    /**
     * Without arguments the fields keep their defaults.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        sectionId = getArguments().getInt("section_id");
        itemId = getArguments().getString("item_id");
        start = getArguments().getBoolean("start");
        day = getArguments().getInt("day");
        month = getArguments().getInt("month");
        year = getArguments().getInt("year");
        maxDateMillis = getArguments().getLong("max_date_millies");
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Moves the current time back 16 calendar years with Calendar.add and returns the result in
     * epoch milliseconds.
     */
    public static long minAllowedDateMillis() {
        Calendar min = GregorianCalendar.getInstance();
        min.setTime(new Date());
        min.add(Calendar.YEAR, -16);
        return min.getTimeInMillis();
    }

    public static DatePickerFragment createArguments(int year, int month, int day,
                                                     int sectionId, String itemId, boolean start,
                                                     long maxDateMillis, OnDateChosenListener listener) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        args.putInt("section_id", sectionId);
        args.putString("item_id", itemId);
        args.putBoolean("start", start);
        args.putLong("max_date_millies", maxDateMillis);
        // The listener is kept in a field, not in the arguments. If it is null, onAttach can then
        // take the host context as the listener if it implements the interface.
        datePickerFragment.listener = listener;
        datePickerFragment.setArguments(args);
        return datePickerFragment;
    }

    public static void showWithMaxDate(FragmentManager manager, Fragment fragment, int year, int month, int day,
                                       int sectionId, String itemId, boolean start,
                                       long maxDateMillis, OnDateChosenListener listener) {
        DatePickerFragment datePickerFragment = createArguments(year, month, day, sectionId,
                itemId, start, maxDateMillis, listener);
        // Without a target fragment, onCreate has no fragment to fall back to for the listener.
        if (fragment != null) {
            datePickerFragment.setTargetFragment(fragment, 0);
        }
        datePickerFragment.show(manager, "BMLogTag");
    }

    public static void show(FragmentManager manager, Fragment fragment, int year, int month, int day,
                            int sectionId, String itemId, boolean start,
                            OnDateChosenListener listener) {
        // Passes the current time as the maximum, so no future date can be picked.
        showWithMaxDate(manager, fragment, year, month, day, sectionId, itemId, start, now(), listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills the listener if the factory call left it null, so an explicit listener wins
        // over the host.
        if (listener == null && context instanceof OnDateChosenListener) {
            listener = (OnDateChosenListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getActivity().getApplication()).getComponent().inject(this);
        readArguments();
        // Runs after onAttach, so the target fragment is used only when neither the factory nor
        // the host supplied a listener.
        if (listener == null && getTargetFragment() instanceof OnDateChosenListener) {
            listener = (OnDateChosenListener) getTargetFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment holds no listener; a later onAttach can
        // pick up a new host.
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For example, in March Calendar.MONTH is 2, so month becomes 3 here and the dialog below
        // receives 2 again.
        if (year == -1 || month == -1 || day == -1) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // DatePickerDialog takes a zero-based month, hence month - 1.
        DatePickerDialog datePickerDialog =  new DatePickerDialog(getActivity(), this,
                year, month - 1, day);
        datePickerDialog.getDatePicker().setMaxDate(maxDateMillis);
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            // DatePicker months are zero-based; listeners get 1-based months.
            listener.onDateChosen(year, month + 1, dayOfMonth, sectionId, itemId, start);
        }
        // Dismisses even when no listener is set, in which case the chosen date goes nowhere.
        dismiss();
    }

    /**
     * The interface extends Serializable; listeners are held in a field, not in the arguments
     * Bundle.
     */
    public interface OnDateChosenListener extends Serializable {
        /**
         * Called with the picked date as a 1-based month, plus the section id, item id and start
         * flag exactly as given to the factory.
         */
        void onDateChosen(int year, int month, int day, int sectionId,
                          String itemId, boolean start);
    }
}

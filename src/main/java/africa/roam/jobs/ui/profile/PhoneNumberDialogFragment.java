/*
 * Shows a dialog where the user picks a country from a spinner and types a phone number, then
 * reports the validated number to the hosting activity. show and newInstance turn the country code
 * into a country name and store it, together with the prefilled number, in the arguments. onCreate
 * builds the country list and the starting index, and onCreateDialog builds the views from them.
 * The OK button is rewired in onShow: a number CountryHelper cannot parse leaves the dialog open
 * with an error, while a parsed one goes to PhoneNumberChangeListener before the dialog is
 * dismissed.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.Logger;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberDialogFragment extends android.support.v7.app.AppCompatDialogFragment
        implements DialogInterface.OnShowListener, AdapterView.OnItemSelectedListener {

    /**
     * Package-private so the Dagger members injector can set it during onCreate.
     */
    ApiSessionStore repository;

    private Spinner countrySpinner;
    private TextView phoneNumberInput;
    /**
     * Country name from the arguments; it finds the initial spinner position and is the fallback
     * when nothing is selected.
     */
    private String choiceType;
    /**
     * Text prefilled into the phone number field when the dialog is built.
     */
    private String selectedIds;
    private ArrayList<CharSequence> countryNames;
    /**
     * Country name passed to validation and to the listener; it starts as the argument country and
     * then follows spinner selections.
     */
    private String selectedCountry;
    private int selectedCountryIndex;
    private PhoneNumberChangeListener listener;
    private AlertDialog dialog;

    private void loadArguments() {
        if (getArguments() != null) {
            selectedIds = getArguments().getString("selected_ids");
            choiceType = getArguments().getString("choice_type");
            selectedCountry = getArguments().getString("choice_type");
        }
    }

    public static PhoneNumberDialogFragment newInstance(String choiceTypeKey, String selectedIds) {
        PhoneNumberDialogFragment fragment = new PhoneNumberDialogFragment();
        Bundle args = new Bundle();
        // The arguments hold a country name, not a code; the code is looked up again from the
        // selected name on save.
        String country = CountryHelper.getCountryNameByCode(choiceTypeKey);
        args.putString("choice_type", country);
        args.putString("selected_ids", selectedIds);
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(android.support.v4.app.FragmentManager fragmentManager,
            android.support.v4.app.Fragment parentFragment, String choiceTypeKey,
            String selectedIds) {
        PhoneNumberDialogFragment dialogFragment = newInstance(choiceTypeKey, selectedIds);
        // The target fragment is optional, and the change listener is taken from the activity in
        // onAttach regardless.
        if (parentFragment != null) dialogFragment.setTargetFragment(parentFragment, 0);
        dialogFragment.show(fragmentManager, "BMLogTag");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PhoneNumberChangeListener; attaching to any other
        // context fails immediately.
        if (!(context instanceof PhoneNumberChangeListener)) {
            throw new RuntimeException(
                    context.toString() + " must implement OnPhoneNumberChange");
        }
        listener = (PhoneNumberChangeListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getActivity().getApplication()).getComponent()
                .injectPhoneNumberDialogFragment(this);
        loadArguments();
        List<String> names = CountryHelper.getCountryNames();
        countryNames = new ArrayList<>(names.size());
        // Computed in onCreate because it runs before onCreateDialog, which needs both the list
        // and this index; indexOf gives -1 when the argument country is not in the list.
        selectedCountryIndex = names.indexOf(choiceType);
        for (String name : names) {
            countryNames.add(name);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the save handler checks for null and then skips the callback but
        // still dismisses.
        listener = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions line up with countryNames because the adapter is built over that same
        // list.
        selectedCountry = countryNames.get(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Falls back to the country from the arguments.
        selectedCountry = choiceType;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The positive button exists only once the dialog is shown, so its listener is set here;
        // replacing the listener stops AlertDialog from closing on every click, leaving dismiss to
        // run only after successful validation.
        Button saveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        saveButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String e164 = CountryHelper.validatePhoneNumber(
                                    selectedCountry,
                                    phoneNumberInput.getText().toString());
                            if (listener != null) {
                                String countryCode = CountryHelper
                                        .getCountryCodeByName(selectedCountry);
                                listener.onPhoneNumberChanged(selectedCountry, e164, countryCode);
                            }
                            dialog.dismiss();
                        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
                            Logger.logWithThrowable(Log.ERROR, "PhoneNumberSelectDialog",
                                    "onClick: badly formatted mobile number: " + phoneNumberInput
                                            .getText().toString() + " country: " + selectedCountry,
                                    e);
                            phoneNumberInput.setError(
                                    getString(R.string.error_invalid_mobile_number));
                        }
                    }
                });
    }

    @Override
    public android.support.v7.app.AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        loadArguments();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the view is handed to the dialog builder instead of
        // a container.
        View dialogContent = inflater.inflate(R.layout.fragment_phone_number, null);
        countrySpinner = dialogContent.findViewById(R.id.country);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setSelection(selectedCountryIndex);
        countrySpinner.setOnItemSelectedListener(this);
        phoneNumberInput = dialogContent.findViewById(R.id.phone_number);
        phoneNumberInput.setText(selectedIds);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.BMAlertDialogTheme);
        dialogBuilder.setTitle(R.string.choice_phone_number);
        dialogBuilder.setView(dialogContent);
        // The listener is null here because the real click handler is attached in onShow.
        dialogBuilder.setPositiveButton(R.string.alert_dialog_ok, null);
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    /**
     * Implemented by the host activity; it receives the country name, the number returned by
     * validation and the country code looked up from that name.
     */
    public interface PhoneNumberChangeListener {
        void onPhoneNumberChanged(String countryName, String phoneNumber, String countryCode);
    }
}

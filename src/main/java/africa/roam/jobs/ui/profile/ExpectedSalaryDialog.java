/*
 * Shows a dialog where the user picks a currency from a spinner and types an amount, then passes
 * both to a SalaryListener once the amount parses as an integer above 10. newInstance packs the
 * arguments into a Bundle. onCreate injects the stores, reads the arguments and builds parallel
 * key and label lists from the ProfileStore saved values. onCreateDialog reads the arguments
 * again, binds those lists to the spinner and sets the amount field. The spinner callbacks keep
 * selectedCurrency in step with the chosen key, and the close button's click checks the amount
 * before calling back and dismissing.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.brightermonday.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ExpectedSalaryDialog extends android.support.v7.app.AppCompatDialogFragment
    implements View.OnClickListener, AdapterView.OnItemSelectedListener {

  public interface SalaryListener extends Serializable {
    void onSalarySelected(String currency, String amount);
  }

  ApiSessionStore lookups;
  ProfileStore choices;

  private android.support.v7.app.AppCompatDialog dialog;
  private Button closeButton;
  private TextView messageView;
  private TextView amountField;
  private Spinner currencySpinner;

  /**
   * Parallel lists: index i in both comes from the same map entry, so a spinner position maps
   * straight to its currency key.
   */
  private ArrayList<String> keys;
  private ArrayList<CharSequence> labels;

  /**
   * selectedKey is the preselected key from the arguments; selectedCurrency starts equal to it and
   * then follows the spinner.
   */
  private String selectedCurrency, selectedKey;
  private String initialAmount;
  private int selectedIndex;

  private ExpectedSalaryDialog.SalaryListener listener;

  /**
   * Walks the map in its own iteration order, so the spinner shows entries in whatever order the
   * map yields them.
   */
  private void loadChoices(Map<String, String> choices) {
    keys = new ArrayList<>(choices.size());
    labels = new ArrayList<>(choices.size());

    int i = 0;
    for (Map.Entry<String, String> entry : choices.entrySet()) {
      String key = entry.getKey();

      // The match ignores case. If no key matches, selectedIndex keeps its default of 0 and the
      // first entry is preselected; if several keys match, the last one wins.
      if (key.equalsIgnoreCase(selectedKey)) selectedIndex = i;

      keys.add(key);
      labels.add(entry.getValue());
      i++;
    }
  }

  /**
   * The amount comes from "selected_ids" and the preselected key from "choice_type", the same keys
   * newInstance writes. Both onCreate and onCreateDialog call this, and each call resets
   * selectedCurrency to the argument key.
   */
  private void readArguments() {
    if (getArguments() != null) {
      initialAmount = getArguments().getString("selected_ids");
      selectedKey = getArguments().getString("choice_type");
      selectedCurrency = selectedKey;
      if (getArguments().containsKey("listener")) {
        listener = (ExpectedSalaryDialog.SalaryListener) getArguments().getSerializable("listener");
      }
    }
  }

  /**
   * The listener goes into the arguments as a Serializable, so the platform can restore it
   * together with them when the fragment is recreated. A null listener is simply left out.
   */
  public static ExpectedSalaryDialog newInstance(String choiceTypeCode, String selectedId, ExpectedSalaryDialog.SalaryListener listener) {
    ExpectedSalaryDialog fragment = new ExpectedSalaryDialog();
    Bundle args = new Bundle();
    args.putString("choice_type", choiceTypeCode);
    args.putString("selected_ids", selectedId);
    if (listener != null) args.putSerializable("listener", listener);

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The target fragment is stored with request code 0. onClick here reports only to listener,
   * never to the target.
   */
  public static void show(android.support.v4.app.FragmentManager manager, android.support.v4.app.Fragment target, String choiceTypeCode, String selectedId, ExpectedSalaryDialog.SalaryListener listener) {
    ExpectedSalaryDialog dialog =
        newInstance(choiceTypeCode, selectedId, listener);

    if (target != null) {
      dialog.setTargetFragment(target, 0);
    }
    dialog.show(manager, "BMLogTag");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A listener restored from the arguments takes priority; the hosting context is used only when
    // there is none and it implements SalaryListener.
    if (listener == null && context instanceof ExpectedSalaryDialog.SalaryListener) listener = (ExpectedSalaryDialog.SalaryListener) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((JobsApplication) getActivity().getApplication()).getComponent().inject(this);
    readArguments();

    // Injection has to run first, because choices is only set by the injector.
    loadChoices(this.choices.getSavedValues());
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // With the listener cleared, a later click does nothing at all, not even the too-low message.
    listener = null;
  }

  /**
   * Example: "11" passes and the raw text "11" is sent, not the parsed number. "10" fails because
   * the check is strictly greater, and "" or "abc" fall back to 0 and fail too. A failure keeps
   * the dialog open and shows the message in red.
   */
  @Override
  public void onClick(View v) {
    if (listener != null) {
      int amount;
      try {
        amount = Integer.parseInt(amountField.getText().toString());
      } catch (NumberFormatException e) {
        // empty or non-numeric input counts as too low
        amount = 0;
      }
      if (amount > 10) {
        listener.onSalarySelected(selectedCurrency, amountField.getText().toString());
        dismiss();
      } else {
        messageView.setText(String.format(getString(R.string.salary_too_low), Integer.valueOf(10)));
        messageView.setTextColor(getResources().getColor(R.color.profile_delete_red));
      }
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    selectedCurrency = keys.get(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    selectedCurrency = selectedKey;
  }

  @Override
  public android.support.v7.app.AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
    readArguments();

    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_expected_salary, null);

    currencySpinner = (Spinner) dialogView.findViewById(R.id.currency);
    android.widget.ArrayAdapter<CharSequence> adapter =
        new android.widget.ArrayAdapter<>(
            getActivity(),
            android.R.layout.simple_spinner_item,
            labels);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    currencySpinner.setAdapter(adapter);
    // Preselects the row whose key matched the argument key, before the item listener is attached.
    currencySpinner.setSelection(selectedIndex);
    currencySpinner.setOnItemSelectedListener(this);

    amountField = (TextView) dialogView.findViewById(R.id.expected_amount);
    messageView = (TextView) dialogView.findViewById(R.id.salary_message);
    closeButton = (Button) dialogView.findViewById(R.id.close_dialog);
    amountField.setText(initialAmount);

    android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.BMAlertDialogTheme);
    dialogBuilder.setTitle(R.string.choice_salary);
    dialogBuilder.setView(dialogView);
    dialog = dialogBuilder.create();

    // This button is the only way to confirm, because the builder adds no positive button.
    closeButton.setOnClickListener(this);

    return dialog;
  }
}

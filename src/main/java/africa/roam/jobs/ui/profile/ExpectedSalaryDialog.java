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

/**
 * Currency spinner plus amount field. The close button reports both only when the amount is above
 * the minimum.
 */
public class ExpectedSalaryDialog extends android.support.v7.app.j
    implements View.OnClickListener, AdapterView.OnItemSelectedListener {

  public interface SalaryListener extends Serializable {
    void onSalarySelected(String currency, String amount);
  }

  ApiSessionStore lookups;
  ProfileStore choices;

  private android.support.v7.app.i dialog;
  private Button closeButton;
  private TextView messageView;
  private TextView amountField;
  private Spinner currencySpinner;

  private ArrayList<String> keys;
  private ArrayList<CharSequence> labels;

  private String selectedCurrency, selectedKey;
  private String initialAmount;
  private int selectedIndex;

  private ExpectedSalaryDialog.SalaryListener listener;

  /**
   * Keys and labels follow the map's entry order, so a spinner position indexes keys directly.
   * selectedIndex stays 0 when no key matches selectedKey.
   */
  private void loadChoices(Map<String, String> choices) {
    keys = new ArrayList<>(choices.size());
    labels = new ArrayList<>(choices.size());

    int i = 0;
    for (Map.Entry<String, String> entry : choices.entrySet()) {
      String key = entry.getKey();

      if (key.equalsIgnoreCase(selectedKey)) selectedIndex = i;

      keys.add(key);
      labels.add(entry.getValue());
      i++;
    }
  }

  /**
   * "choice_type" holds the preset currency key and "selected_ids" the amount text, in the order
   * newInstance writes them.
   */
  private void readArguments() {
    if (P0() != null) {
      initialAmount = P0().getString("selected_ids");
      selectedKey = P0().getString("choice_type");
      // Stays the preset key until the spinner reports a pick.
      selectedCurrency = selectedKey;
      if (P0().containsKey("listener")) {
        listener = (ExpectedSalaryDialog.SalaryListener) P0().getSerializable("listener");
      }
    }
  }

  /**
   * choiceTypeCode becomes the preset currency key and selectedId the prefilled amount.
   */
  public static ExpectedSalaryDialog newInstance(String choiceTypeCode, String selectedId, ExpectedSalaryDialog.SalaryListener listener) {
    ExpectedSalaryDialog fragment = new ExpectedSalaryDialog();
    Bundle args = new Bundle();
    args.putString("choice_type", choiceTypeCode);
    args.putString("selected_ids", selectedId);
    if (listener != null) args.putSerializable("listener", listener);

    fragment.O2(args);
    return fragment;
  }

  public static void show(android.support.v4.app.l manager, android.support.v4.app.g_2 target, String choiceTypeCode, String selectedId, ExpectedSalaryDialog.SalaryListener listener) {
    ExpectedSalaryDialog dialog =
        newInstance(choiceTypeCode, selectedId, listener);

    if (target != null) {
      dialog.X2(target, 0);
    }
    dialog.l3(manager, "BMLogTag");
  }

  @Override
  public void K1(Context context) {
    super.K1(context);
    if (listener == null && context instanceof ExpectedSalaryDialog.SalaryListener) listener = (ExpectedSalaryDialog.SalaryListener) context;
  }

  @Override
  public void N1(Bundle savedInstanceState) {
    super.N1(savedInstanceState);
    ((JobsApplication) J0().getApplication()).getComponent().inject(this);
    readArguments();

    loadChoices(this.choices.getSavedValues());
  }

  @Override
  public void V1() {
    super.V1();
    listener = null;
  }

  @Override
  public void onClick(View v) {
    // Without a listener the click does nothing, not even d3().
    if (listener != null) {
      int amount;
      try {
        // Integer.parseInt rejects blanks, spaces, decimals and values beyond int range, all of
        // which become 0 here.
        amount = Integer.parseInt(amountField.getText().toString());
      } catch (NumberFormatException e) {
        // empty or non-numeric input counts as too low
        amount = 0;
      }
      // The bound is strict: 10 is rejected and 11 accepted. The raw text is reported, not the
      // parsed int.
      if (amount > 10) {
        listener.onSalarySelected(selectedCurrency, amountField.getText().toString());
        d3();
      } else {
        // The 10 shown must match the bound checked above.
        messageView.setText(String.format(s1(R.string.salary_too_low), Integer.valueOf(10)));
        messageView.setTextColor(m1().getColor(R.color.profile_delete_red));
      }
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // position indexes keys because the adapter is built from labels in the same order.
    selectedCurrency = keys.get(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    selectedCurrency = selectedKey;
  }

  @Override
  public android.support.v7.app.i g3(Bundle savedInstanceState) {
    readArguments();

    View dialogView = J0().getLayoutInflater().inflate(R.layout.fragment_expected_salary, null);

    currencySpinner = (Spinner) dialogView.findViewById(R.id.currency);
    android.widget.ArrayAdapter<CharSequence> adapter =
        new android.widget.ArrayAdapter<>(
            J0(),
            android.R.layout.simple_spinner_item,
            labels);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    currencySpinner.setAdapter(adapter);
    currencySpinner.setSelection(selectedIndex);
    currencySpinner.setOnItemSelectedListener(this);

    amountField = (TextView) dialogView.findViewById(R.id.expected_amount);
    messageView = (TextView) dialogView.findViewById(R.id.salary_message);
    closeButton = (Button) dialogView.findViewById(R.id.close_dialog);
    amountField.setText(initialAmount);

    android.support.v7.app.d_2.a_2 dialogBuilder = new android.support.v7.app.d_2.a_2(J0(), R.style.BMAlertDialogTheme);
    dialogBuilder.p(R.string.choice_salary);
    dialogBuilder.r(dialogView);
    dialog = dialogBuilder.a();

    // The builder adds no buttons, so this layout button is the only way to submit.
    closeButton.setOnClickListener(this);

    return dialog;
  }
}

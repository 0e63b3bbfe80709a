/*
 * Shows a titled dialog with a text-only layout and an OK button. On OK it passes the shown text,
 * with the section and item ids, to the hosting activity's OnRadioSelectListener. The dialog,
 * titleRes, sectionId and itemId fields and loadArguments are inherited from
 * BaseSectionItemDialog. onCreate injects the tracker and loads the arguments, and onCreateDialog
 * loads them again before building the dialog.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.CompositeTracker;

import com.brightermonday.R;

public class TextDialog extends BaseSectionItemDialog
        implements DialogInterface.OnClickListener {

    public interface OnRadioSelectListener {
        void onRadioSelected(int sectionId, String id, String text);
    }

    CompositeTracker eventTracker;

    private TextView messageView;
    private OnRadioSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; unlike the other profile dialogs there is no
        // argument fallback, and attaching to any other context throws.
        if (context instanceof OnRadioSelectListener)
            listener = (OnRadioSelectListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnRadioSelectListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JobsApplication app = (JobsApplication) getActivity().getApplication();
        app.getComponent().inject(this);

        loadArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
    }

    @Override
    public android.support.v7.app.AppCompatDialog onCreateDialog(Bundle savedInstanceState) {
        loadArguments();

        View display = getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_text_only, null);
        messageView = (TextView) display.findViewById(R.id.text);

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity(),
                R.style.BMAlertDialogTheme);
        // titleRes is an inherited field, set by loadArguments just above.
        dialogBuilder.setTitle(titleRes);
        dialogBuilder.setView(display);
        dialogBuilder.setPositiveButton(R.string.alert_dialog_ok, this);
        dialog = dialogBuilder.create();

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // After onDetach the listener is null, so OK only dismisses.
        if (listener != null){
            listener.onRadioSelected(sectionId, itemId, messageView.getText().toString());
        }

        dismiss();
    }
}

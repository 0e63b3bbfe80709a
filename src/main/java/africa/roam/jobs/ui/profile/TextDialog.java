package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.analytics.CompositeTracker;

import com.brightermonday.R;

/**
 * Shows a text view and, on OK, passes its text back with sectionId and itemId from
 * BaseSectionItemDialog.
 */
public class TextDialog extends BaseSectionItemDialog
        implements DialogInterface.OnClickListener {

    public interface OnRadioSelectListener {
        void onRadioSelected(int sectionId, String id, String text);
    }

    CompositeTracker eventTracker;

    private TextView messageView;
    private OnRadioSelectListener listener;

    @Override
    public void K1(Context context) {
        super.K1(context);
        // The listener comes only from the context. A context without OnRadioSelectListener throws
        // RuntimeException.
        if (context instanceof OnRadioSelectListener)
            listener = (OnRadioSelectListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement OnRadioSelectListener");
    }

    @Override
    public void N1(Bundle savedInstanceState) {
        super.N1(savedInstanceState);
        JobsApplication app = (JobsApplication) J0().getApplication();
        app.getComponent().inject(this);

        loadArguments();
    }

    @Override
    public void V1() {
        super.V1();
        listener = null;
    }

    @Override
    protected void loadArguments() {
        super.loadArguments();
    }

    @Override
    public android.support.v7.app.i g3(Bundle savedInstanceState) {
        // Arguments are loaded again here, so titleRes is set before the builder uses it.
        loadArguments();

        View display = J0().getLayoutInflater()
                .inflate(R.layout.fragment_text_only, null);
        messageView = (TextView) display.findViewById(R.id.text);

        android.support.v7.app.d_2.a_2 dialogBuilder = new android.support.v7.app.d_2.a_2(J0(),
                R.style.BMAlertDialogTheme);
        dialogBuilder.p(titleRes);
        dialogBuilder.r(display);
        dialogBuilder.m(R.string.alert_dialog_ok, this);
        dialog = dialogBuilder.a();

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // listener is null after V1.
        if (listener != null){
            listener.onRadioSelected(sectionId, itemId, messageView.getText().toString());
        }

        // d3() runs whether or not a listener was told.
        d3();
    }
}

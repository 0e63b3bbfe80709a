/*
 * Shows a listings header with text and a hint, and optionally a guidelines link that opens a
 * status dialog with a got-it button. The holder handles clicks from both the link and the
 * dialog's button.
 */
package africa.roam.jobs.ui.holders;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brightermonday.R;

public class ListingsHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView headerText, headerHint, guidelinesView;
    private Dialog dialog;
    private Button closeButton;

    public ListingsHeaderViewHolder(View itemView) {
        super(itemView);
        headerText = itemView.findViewById(R.id.fragment_listings_header_text);
        headerHint = itemView.findViewById(R.id.fragment_listings_header_hint);
        guidelinesView = itemView.findViewById(R.id.fragment_listings_guidelines);
    }

    public void bind(String headerTextValue, String hintValue, Boolean showGuidelines) {
        headerText.setText(headerTextValue);
        // setHint is used rather than setText, so the value only appears while the header hint
        // view has no text.
        headerHint.setHint(hintValue);
        if (showGuidelines) {
            guidelinesView.setVisibility(View.VISIBLE);
            // The listener is attached only when the link is shown, and the visibility check in
            // onClick also stops taps while it is hidden.
            guidelinesView.setOnClickListener(this);
        } else {
            guidelinesView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == guidelinesView && guidelinesView.getVisibility() == View.VISIBLE) {

            // A new dialog is built on each tap and stored, together with its close button, so the
            // got-it tap can be matched by identity and dismiss the latest dialog.
            dialog = new Dialog(view.getContext(), R.style.AssessmentCustomDialog);
            dialog.setContentView(R.layout.application_status_dialog);
            closeButton = dialog.findViewById(R.id.got_it);
            closeButton.setOnClickListener(this);
            dialog.show();

        } else if (view == closeButton) {
            dialog.dismiss();
        }
    }
}

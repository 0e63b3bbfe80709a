/*
 * Renders the CV card from the CV held by the injected ProfileStore. bind shows the CV's title and
 * timestamp with a change action when a CV exists, or a hint and the original add label when none
 * does. Tapping add or change first puts the card in a busy state through showSpinner, which also
 * sets the store flag false, then forwards the action through the InputListener. Tapping the row
 * passes the stored CV path. bind clears the spinner and restores the add button only when the
 * store reports dirty.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.profile.CV;
import africa.roam.jobs.ui.listener.InputListener;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class CvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Package-private so that the generated injector can assign it. The application component
     * fills it in the constructor, before any bind.
     */
    ProfileStore repository;

    private LinearLayout hintContainer;
    private LinearLayout lineOneContainer;

    private TextView titleView;
    private TextView hintView;

    private TextView lineOneTitle;
    private TextView lineOneDescription;

    private TextView changeCvView;
    private TextView addCvView;
    private CardView cardView;
    private LinearLayout progressBar;
    private TextView spinnerMessage;

    private InputListener cardListener;
    /**
     * Set only when bind finds a CV; onClick passes it on when the row is tapped.
     */
    private String cvPath;
    /**
     * The add button's label as inflated from the layout. It is captured before bind can change it
     * to the change-CV text, so the no-CV path can put it back.
     */
    private CharSequence addCvLabel;

    public CvViewHolder(View itemView) {
        super(itemView);

        ((JobsApplication) itemView.getContext().getApplicationContext()).getComponent().inject(this);

        cardView = itemView.findViewById(R.id.pl_cv_layout_card_view);
        progressBar = itemView.findViewById(R.id.pl_cv_layout_progress_bar);
        spinnerMessage = itemView.findViewById(R.id.pl_cv_message_of_spinner);

        hintContainer = itemView.findViewById(R.id.pl_cv_layout_hint_container);
        lineOneContainer = itemView.findViewById(R.id.pl_cv_layout_line_one_container);

        titleView = itemView.findViewById(R.id.pl_cv_layout_title);

        hintView = itemView.findViewById(R.id.pl_cv_layout_hint);

        lineOneTitle = itemView.findViewById(R.id.pl_cv_layout_line_one_title);
        lineOneDescription = itemView.findViewById(R.id.pl_cv_layout_line_one_description);

        changeCvView = itemView.findViewById(R.id.pl_cv_layout_change_cv);
        addCvView = itemView.findViewById(R.id.pl_cv_layout_add_view);
        addCvLabel = addCvView.getText();

        // Only the add button gets a listener here; the change button and the row are wired in
        // bind when a CV exists.
        addCvView.setOnClickListener(this);
    }

    /**
     * Puts the card in a busy look: the given message, a grey background, the progress area shown
     * and both action buttons gone. bind puts back the progress area and the add button only when
     * repository.isDirty() is true.
     */
    private void showSpinner(int message) {

        spinnerMessage.setText(message);
        repository.setFlag(false);
        cardView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_solid_round_corners));
        progressBar.setVisibility(View.VISIBLE);
        changeCvView.setVisibility(View.GONE);
        addCvView.setVisibility(View.GONE);
    }


    public void bind(InputListener listener) {
        cardListener = listener;

        CV cv = repository.getCv();

        hintContainer.setVisibility(View.VISIBLE);
        // Hide lines by default
        lineOneContainer.setVisibility(View.GONE);

        if (cv != null) {
            cvPath = cv.path;
            hintContainer.setVisibility(View.GONE);

            changeCvView.setVisibility(View.VISIBLE);
            changeCvView.setOnClickListener(this);
            changeCvView.setTag(cv.id);
            // With a CV, the add button keeps its role but shows the change label; a tap on it
            // still takes the add branch in onClick.
            addCvView.setText(itemView.getContext().getString(R.string.change_cv));

            lineOneContainer.setVisibility(View.VISIBLE);
            lineOneContainer.setOnClickListener(this);
            lineOneTitle.setText(cv.title);
            lineOneDescription.setText(cv.timestamp);
        } else {
            hintView.setText(itemView.getContext().getString(R.string.cv_card_hint));
            addCvView.setText(addCvLabel);
            changeCvView.setVisibility(View.GONE);
            // Clears the id tag so that a recycled view keeps no id from an earlier CV.
            changeCvView.setTag(null);
        }

        // The progress area and the add button come back only when the store is dirty; otherwise
        // whatever showSpinner set stays as it was.
        if (repository.isDirty()) {
            progressBar.setVisibility(View.GONE);
            addCvView.setVisibility(View.VISIBLE);
        }
        titleView.setText(itemView.getContext().getString(R.string.cv));

        // Undoes showSpinner's grey background on every bind, even when the progress area is still
        // shown.
        cardView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
    }

    @Override
    public void onClick(View v) {
        if (v == addCvView) {
            showSpinner(R.string.cv_card_add);
            cardListener.onCancel();
        } else if (v == lineOneContainer) {
            cardListener.onMessage(cvPath);
        } else if (v == changeCvView) {
            showSpinner(R.string.cv_card_delete);
            // The tag is the CV id set in bind, turned into text by String.valueOf whatever its
            // boxed type.
            cardListener.onSelected(String.valueOf(v.getTag()));
        }
    }
}

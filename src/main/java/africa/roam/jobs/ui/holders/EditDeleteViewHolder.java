/*
 * Base for profile list rows that have a title, two description lines and edit and delete actions.
 * It looks up the shared views and switches between a content state and a loading state. Each
 * subclass attaches its own click handling in setListeners.
 */
package africa.roam.jobs.ui.holders;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brightermonday.R;

abstract class EditDeleteViewHolder extends RecyclerView.ViewHolder  {

    TextView titleView, descriptionOneView, descriptionTwoView;
    TextView deleteView, editView;
    private CardView cardView;
    private ProgressBar progressBar;

    public EditDeleteViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.profile_edit_delete_layout_card_view);
        progressBar = itemView.findViewById(R.id.profile_edit_delete_layout_progress_bar);
        deleteView = itemView.findViewById(R.id.profile_edit_delete_layout_delete);
        editView = itemView.findViewById(R.id.profile_edit_delete_layout_edit);
        titleView = itemView.findViewById(R.id.profile_edit_delete_layout_title);
        descriptionOneView = itemView.findViewById(R.id.profile_edit_delete_layout_description_one);
        descriptionTwoView = itemView.findViewById(R.id.profile_edit_delete_layout_description_two);
        // Called from the superclass constructor after the view lookups, so overrides can use
        // deleteView and editView. The subclass's field initialisers and constructor body have not
        // run yet at this point, so an override must not depend on subclass fields.
        setListeners();
    }

    abstract void setListeners();

    /**
     * Restores the normal state after loading and should run on every bind, because a recycled
     * holder may still show the spinner. The card gets a plain white colour here, not the rounded
     * drawable that showLoading applies.
     */
    void showContent() {
            editView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            cardView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
    }

    /**
     * Swaps in a grey rounded background, shows the progress bar and hides both actions, so
     * neither can be tapped while the row is loading.
     */
    void showLoading() {
        cardView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_solid_round_corners));
        progressBar.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.GONE);
        editView.setVisibility(View.GONE);
    }

}

/*
 * Shows the profile's career summary on a card and labels its action as edit when a summary
 * exists, or restores the layout's original label otherwise. Tapping the card hands the bound
 * ProfileFormState back through onProfileChanged.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brightermonday.R;

public class CareerSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private CardView containerView;
    private ProfileSectionsListener actions;
    private ProfileFormState profile;
    private TextView summaryView, addView;
    private CharSequence addLabel;

    public CareerSummaryViewHolder(View itemView) {
        super(itemView);
        summaryView = itemView.findViewById(R.id.career_summary_layout_summary);
        addView = itemView.findViewById(R.id.pl_career_summary_layout_add);
        // Captures the label from the inflated layout before any bind overwrites it, so it can be
        // restored when a recycled holder is bound to a profile with no summary.
        addLabel = addView.getText();
        containerView = itemView.findViewById(R.id.pl_career_summary_layout_container);
        containerView.setOnClickListener(this);
    }

    public void bind(ProfileFormState profile, ProfileSectionsListener actions) {
        this.profile = profile;
        this.actions = actions;
        summaryView.setText(profile.getProfileSummary());
        // TextUtils.isEmpty treats both null and "" as having no summary.
        if (!TextUtils.isEmpty(profile.getProfileSummary()))
            addView.setText(itemView.getContext().getString(R.string.edit));
        else
            addView.setText(addLabel);
    }

    @Override
    public void onClick(View view) {
        // Both profile and actions are set by bind, so this needs a prior bind.
        if (view == containerView) {
            actions.onProfileChanged(profile);
        }
    }
}

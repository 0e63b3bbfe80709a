/*
 * Shows profile completeness as a circular progress bar with a percent label, and switches the
 * heading and hint between the complete-your-profile text and the profile-complete text.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.ui.view.CircleProgressBar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brightermonday.R;

public class ProfileProgressViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView, summaryView, valueView;
    private CircleProgressBar progressBar;

    public ProfileProgressViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.profile_progress_percentage_layout_title);
        summaryView = itemView.findViewById(R.id.profile_progress_percentage_layout_summary);
        progressBar = itemView.findViewById(R.id.circle_progress_bar);
        valueView = itemView.findViewById(R.id.profile_progress_percentage_layout_progress_bar_value);

    }

    public void bind(ProfileFormState form) {

        // Any value under 100 counts as incomplete and 100 or more as complete; for example 99
        // keeps the complete-your-profile text.
        if (form.getCompletenessPercentage() < 100) {
            titleView.setText(itemView.getContext().getString(R.string.complete_your_profile));
            summaryView.setText(itemView.getContext().getString(R.string.complete_your_profile_hint));
        } else {
            titleView.setText(itemView.getContext().getString(R.string.profile_complete));
            summaryView.setText(itemView.getContext().getString(R.string.profile_complete_hint));
        }
        progressBar.setProgress(form.getCompletenessPercentage());
        // "%s%%" prints the value followed by a literal percent sign, so 75 becomes "75%".
        valueView.setText(String.format("%s%%", form.getCompletenessPercentage()));
    }
}

/*
 * Binds one work experience to the shared edit and delete row, and forwards edit or delete taps
 * together with the bound Experience to ExperiencesListener.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.ui.adapters.ExperiencesAdapter.ExperiencesListener;

import android.view.View;

import com.brightermonday.R;

public class ExperienceViewHolder extends EditDeleteViewHolder implements View.OnClickListener {

    private ExperiencesListener actions;
    private Experience experience;

    public ExperienceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void setListeners() {
        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    public void bind(Experience experience, ExperiencesListener actions) {
        // Called first to clear any loading state a recycled holder kept from an earlier delete.
        showContent();
        this.actions = actions;
        this.experience = experience;

        // The title reads as the role, the localised apply_at word and the employer separated by
        // spaces; the subtitle joins location, date period and years at the job with " | ".
        String title = String.format("%s %s %s", experience.title, itemView.getContext().getString(R.string.apply_at), experience.employer);
        String subTitle = String.format("%s | %s | %s", experience.locationOther, experience.getDatePeriod(itemView.getContext()), experience.getYearsAtJob(itemView.getContext()));

        titleView.setText(title);
        descriptionOneView.setText(subTitle);
        descriptionTwoView.setText(experience.description);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            // The spinner is shown before the listener is called, and nothing in this class hides
            // it again; the next bind restores the content.
            showLoading();
            actions.onDeleteExperience(experience);
        } else if (view == editView) {
            actions.onEditExperience(experience);
        }
    }
}

/*
 * Shows one education entry as an editable, deletable row: institution as the title, a "period |
 * years" line, and the description on the second line. Delete and edit clicks go to the listener
 * with the bound entry.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.ui.adapters.EducationAdapter.EducationListener;

import android.view.View;

public class EducationHolder extends EditDeleteViewHolder implements View.OnClickListener {

    private Education education;

    private EducationListener listener;

    public EducationHolder(View itemView) {
        super(itemView);
    }

    @Override
    void setListeners() {
        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    public void bind(Education education, EducationListener listener) {
        showContent();
        this.listener = listener;
        this.education = education;
        // Both parts are formatted by the entry itself using the item view's context, then joined
        // as "period | years".
        String date = String.format("%s | %s", education.getDatePeriod(itemView.getContext()),
                education.getYearsAtEducation(itemView.getContext()));
        titleView.setText(this.education.institution);
        descriptionOneView.setText(date);
        // Unlike the other edit/delete rows, this one uses the second description line for content
        // instead of hiding it.
        descriptionTwoView.setText(this.education.description);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            showLoading();
            listener.onDeleteEducation(education);
        }
        else if (view == editView) {
            listener.onEditEducation(education);
        }
    }
}

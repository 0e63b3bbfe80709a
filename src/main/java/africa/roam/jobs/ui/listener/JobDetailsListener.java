/*
 * Callbacks for editing job details: one passes the clicked view with its
 * EmploymentDetailsViewModel, and the others pass only the view for one specific field.
 */
package africa.roam.jobs.ui.listener;

import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel;

import android.view.View;

public interface JobDetailsListener {

    void onChangeItem(View view, EmploymentDetailsViewModel item);

    void onChangeQualification(View view);

    void onChangeNationality(View view);

    void onChangeCurrentJobFunction(View view);

    void onChangeExperience(View view);

    void onChangeAvailability(View view);
}

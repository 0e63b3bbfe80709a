/*
 * Renders one job application as a list row and sends two kinds of tap to the EnquiryListener.
 * bind fills the text fields, swaps the online or offline badge, shows or hides the assessment
 * line, and colours the status through ApplicationStatus. It also stores the listing id, the
 * resolved status text and, for a pending assessment, the assessment URL, and onClick reads these
 * later. Clicks are registered once in the constructor, so bind must run before any tap reaches
 * onClick, because the listener field is only set there.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.Enquiry;
import africa.roam.jobs.ui.adapters.EnquiryAdapter.EnquiryListener;
import africa.roam.jobs.util.ApplicationStatus;
import africa.roam.jobs.util.ExperienceLevel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class ApplicationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set at the end of bind; onClick calls it for both handled taps.
     */
    private EnquiryListener actions;
    /**
     * statusText holds the label after resolveStatus has mapped it, and that same value feeds both
     * the status view and the colour lookup.
     */
    private String listingId, statusText;
    /**
     * Assigned only when the grade equals the pending label; onClick passes it on only when it is
     * non-null.
     */
    private String assessmentUrl;
    private TextView companyNameView, postedDateView, jobTitleView, descriptionView,
            applicationDateView, salaryView, statusView, onlineStatusTextView, assessmentView;
    private RelativeLayout onlineStatusContainer;
    private LinearLayout assessmentParentView;
    private TextView viewButton;

    public ApplicationViewHolder(View itemView) {
        super(itemView);
        companyNameView = itemView.findViewById(R.id.application_view_company_name);
        postedDateView = itemView.findViewById(R.id.application_view_posted_date);
        jobTitleView = itemView.findViewById(R.id.application_view_job_title);
        descriptionView = itemView.findViewById(R.id.application_view_job_description);
        applicationDateView = itemView.findViewById(R.id.application_view_application_date);
        salaryView = itemView.findViewById(R.id.application_view_salary_expectation);
        statusView = itemView.findViewById(R.id.application_view_status);
        onlineStatusTextView = itemView.findViewById(R.id.application_view_online_status_text);
        assessmentView = itemView.findViewById(R.id.application_view_assessment);
        assessmentParentView = itemView.findViewById(R.id.application_view_assessment_parent);
        onlineStatusContainer = itemView.findViewById(R.id.application_view_online_status_container);
        viewButton = itemView.findViewById(R.id.application_view_view);
        // Both clickable views share this holder's onClick, which tells them apart by comparing
        // view identity.
        viewButton.setOnClickListener(this);
        assessmentView.setOnClickListener(this);
    }

    public void bind(Enquiry enquiry, EnquiryListener enquiryListener) {
        // The status is resolved first because the status text and the ApplicationStatus colour
        // lookup further down both use the resolved wording.
        statusText = resolveStatus(itemView.getContext(), enquiry.getEnquiryStatusTitle());
        listingId = enquiry.getListingId();

        companyNameView.setText(enquiry.getAdvertiserTitle().trim());
        postedDateView.setText(String.format("%s %s", itemView.getContext().getString(R.string.posted_on), enquiry.getPostedAt()));
        jobTitleView.setText(enquiry.getJobTitle());
        descriptionView.setText(String.format("(%s)", enquiry.getListingCategory()));
        applicationDateView.setText(String.format("%s %s", itemView.getContext().getString(R.string.application_date), enquiry.getCreatedAt()));
        // Joins the label, currency and amount with single spaces; for example a label "Salary:",
        // currency "KES" and amount "50000" give "Salary: KES 50000".
        salaryView.setText(String.format("%s %s %s", itemView.getContext().getString(R.string.salary_expectations), enquiry.getSalaryCurrency(), enquiry.getSalaryExpectation()));
        statusView.setText(statusText.toUpperCase());

        // Background and label are always set together in both branches, so a recycled row never
        // keeps the previous item's badge.
        if (enquiry.isOnline()) {
            onlineStatusContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_online_border_round_corners));
            onlineStatusTextView.setText(itemView.getContext().getString(R.string.online).toUpperCase());
        } else {
            onlineStatusContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_offline_border_round_corners));
            onlineStatusTextView.setText(itemView.getContext().getString(R.string.offline).toUpperCase());
        }

        // The colour is only changed when a grade is present; with a null or empty grade the text
        // colour stays as it was last set.
        if (!TextUtils.isEmpty(enquiry.getAssessmentTextGrade())) {
            ExperienceLevel experienceLevel = ExperienceLevel.fromLabel(enquiry.getAssessmentTextGrade());
            assessmentView.setTextColor(itemView.getResources().getColor(experienceLevel.getColorRes()));
        }

        // Made visible first because an earlier bind with a null grade may have hidden it on this
        // recycled holder.
        assessmentParentView.setVisibility(View.VISIBLE);
        // Three cases: a grade equal to the localised pending string shows the take-assessment
        // prompt and stores the URL, a null grade hides the whole assessment row, and any other
        // grade, including an empty string, is shown as text.
        if (enquiry.getAssessmentTextGrade() != null && enquiry.getAssessmentTextGrade().equals(itemView.getContext().getString(R.string.pending))) {
            assessmentView.setText(R.string.take_assessment);
            assessmentUrl = enquiry.getAssessmentUrl();
        } else if (enquiry.getAssessmentTextGrade() == null) {
            assessmentParentView.setVisibility(View.GONE);
        } else
            assessmentView.setText(enquiry.getAssessmentTextGrade());


        // The resolved status text is looked up by label, the result is passed through its string
        // form into ApplicationStatus.valueOf, and that constant's colour resource then tints the
        // status view.
        ApplicationStatus applicationStatus = ApplicationStatus.valueOf(String.valueOf(ApplicationStatus.fromLabel(statusText)));
        setStatusColor(applicationStatus.getColorRes());

        actions = enquiryListener;
    }

    /**
     * Resolves the colour resource id against the item view's context before applying it.
     */
    public void setStatusColor(int resource) {
        statusView.setTextColor(ContextCompat.getColor(itemView.getContext(), resource));
    }

    /**
     * Maps two status labels to their display wording: the all-applicants label becomes received
     * and not-suitable becomes unsuccessful. Any other text is returned unchanged. The comparison
     * is exact and uses localised strings, so the match depends on the current locale's resources.
     */
    public String resolveStatus(Context context, String statusText) {
        if (statusText.equals(context.getString(R.string.all_applicants))) {
            statusText = context.getString(R.string.received);
        } else if (statusText.equals(context.getString(R.string.not_suitable))) {
            statusText = context.getString(R.string.unsuccessful);
        }
        return statusText;
    }

    @Override
    public void onClick(View view) {
        // The view button always sends the listing id through onCallClicked. A tap on the
        // assessment view only acts while it shows the take-assessment prompt and a URL was
        // stored, and it then passes the URL through onEmailClicked.
        if (view == viewButton) {
            actions.onCallClicked(listingId);
        } else if (view == assessmentView && assessmentView.getText().equals(view.getContext().getString(R.string.take_assessment))) {
            if (assessmentUrl != null) {
                actions.onEmailClicked(assessmentUrl);
            }
        }
    }
}

/*
 * Fills a RecyclerView with one row per assessment, each showing an assessment name, a level and a
 * formatted job-position line. The row count comes from the list given to setAssessments. Each
 * row's values are read at the same position from the injected ApiSessionStore's assessment job
 * list, so both lists have to cover the same positions.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.model.AssessmentJobs;
import africa.roam.jobs.ui.holders.AssessmentViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.core.listing.model.ListingItem;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

public class AssessmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<? extends ListingItem> assessments;

    /**
     * Package-private so AssessmentAdapterMembersInjector can assign it during the inject call in
     * the constructor.
     */
    ApiSessionStore repository;

    public AssessmentAdapter(Context context)
    {
        this.context = context;

        ((JobsApplication) context.getApplicationContext()).getComponent().inject(this);
        // Starts empty, so getItemCount returns 0 until setAssessments is called.
        assessments = new ArrayList<>();
    }

    @Override
    public int getItemCount()
    {
        return assessments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AssessmentJobs assessmentJobs = repository.getAssessmentJobList().get(position);

        AssessmentViewHolder assessmentViewHolder = (AssessmentViewHolder) holder;
        // The third value puts the job name into the assessment_position string format.
        assessmentViewHolder.bind(assessmentJobs.getAssessmentName(),assessmentJobs.getLevel(),
                String.format(context.getString(R.string.assessment_position),assessmentJobs.getJobName()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_assessment, parent, false);
        return new AssessmentViewHolder(holder, context);
    }

    public void setAssessments(List<? extends ListingItem> assessments)
    {
        // Keeps the caller's list reference. It has to be non-null, because getItemCount calls
        // size() on it directly.
        this.assessments = assessments;

        notifyDataSetChanged();
    }
}

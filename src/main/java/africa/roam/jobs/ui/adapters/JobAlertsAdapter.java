/*
 * Lists job alerts in a RecyclerView, with a header row at position 0 followed by one row per
 * JobAlert. Position 0 maps to view type 1, which builds and binds a ListingsHeaderViewHolder.
 * Other positions map to type 2 and a JobAlertViewHolder bound to the alert at position minus one.
 * The JobAlertListener goes to each row holder when the holder is created, not on bind.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.ui.holders.JobAlertViewHolder;
import africa.roam.jobs.ui.holders.ListingsHeaderViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

public class JobAlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<JobAlert> jobAlerts;
    private JobAlertListener listener;

    /**
     * Package-private so JobAlertsAdapterMembersInjector can set both stores during the
     * constructor's inject call.
     */
    ApiSessionStore jobsRepository;

    ProfileStore alertsRepository;

    public JobAlertsAdapter(Context context, JobAlertListener listener)
    {
        this.context = context;

        ((JobsApplication) context.getApplicationContext()).getComponent().inject(this);

        this.listener = listener;

        jobAlerts = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position)
    {
        if(position == 0) return 1;
        return 2;
    }

    @Override
    public int getItemCount()
    {
        // A null list is allowed here and yields only the header, a count of 1.
        if(jobAlerts != null)
            return jobAlerts.size() + 1;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder.getItemViewType() != 1)
        {
            JobAlertViewHolder viewHolder = (JobAlertViewHolder) holder;

            // Only reached for positions above 0, so the index is never negative: position 1 reads
            // alert index 0.
            JobAlert jobAlert = jobAlerts.get(position - 1);

            viewHolder.bind(jobAlert);
        }
        else
        {
            ListingsHeaderViewHolder listingsViewHolder = (ListingsHeaderViewHolder) holder;
            listingsViewHolder.bind(context.getString(R.string.your_job_alerts),
                    context.getString(R.string.job_alerts_description),
                    false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType != 1)
        {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.jobalert_view, parent, false);
            // Holders are reused across rows, so the listener is fixed once per holder here, and
            // bind only supplies the alert.
            return new JobAlertViewHolder(holder, context, listener);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_listings_header, parent, false);
            return new ListingsHeaderViewHolder(view);
        }

    }

    /**
     * Accepts null: getItemCount then reports only the header, and the header bind doesn't read
     * the list.
     */
    public void setJobAlerts(List<JobAlert> jobAlerts)
    {
        this.jobAlerts = jobAlerts;

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public interface JobAlertListener
    {
        void onJobAlertClicked(JobAlert jobAlert);
    }
}

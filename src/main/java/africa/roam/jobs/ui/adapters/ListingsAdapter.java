/*
 * Shows saved jobs in a RecyclerView: a header at position 0 whose hint includes the number of
 * saved jobs, then one row per ListingItem. onCreateViewHolder gets the row layout from
 * getItemLayoutId and the row holder from createHolder. Both are public, so a subclass can swap
 * either without touching the header logic. Row holders receive the context, the injected
 * ApiSessionStore and ProfileStore, and the action listener, so the constructor's injection must
 * finish before any holder is created.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import africa.roam.jobs.ui.holders.ListingViewHolder;
import africa.roam.jobs.ui.holders.ListingsHeaderViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.CompositeTracker;
import app.analytics.core.listing.holder.ListingItemViewHolder;
import app.analytics.core.listing.model.ListingItem;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

public class ListingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<? extends ListingItem> savedJobs;
    private ListingAdapter.ListingActionListener listener;

    RemoteConfig listingRepository;

    ApiSessionStore jobsRepository;

    ProfileStore alertsRepository;

    CompositeTracker navigator;

    public ListingsAdapter(Context context, ListingAdapter.ListingActionListener listener)
    {
        this.context = context;

        ((JobsApplication) context.getApplicationContext()).getComponent().inject(this);

        this.listener = listener;

        savedJobs = new ArrayList<>();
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
        // A null list yields only the header.
        if(savedJobs != null) return savedJobs.size() + 1;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder.getItemViewType() != 1)
        {
            ListingItemViewHolder listingViewHolder = (ListingItemViewHolder) holder;
            listingViewHolder.bind(savedJobs.get(position - 1));
        }
        else
        {
            ListingsHeaderViewHolder headerViewHolder = (ListingsHeaderViewHolder) holder;
            // The hint string takes the saved job count as a format argument, or 0 when the list
            // is null, so its text follows each setSavedJobs refresh.
            headerViewHolder.bind(context.getString(R.string.saved_jobs),
                    context.getString(R.string.saved_jobs_hint, savedJobs != null ? savedJobs.size() : 0),
                    false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType != 1)
        {
            // The inflated layout has to suit the holder that createHolder returns, since a
            // subclass can override each one separately.
            View holder = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            return createHolder(holder);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_listings_header, parent, false);
            return new ListingsHeaderViewHolder(view);
        }
    }

    /**
     * Passes the injected stores on. They are already set here, because the constructor injects
     * before the adapter can be attached and asked for holders.
     */
    public ListingItemViewHolder createHolder(View view)
    {
        return new ListingViewHolder(view,
                this.context,
                this.jobsRepository,
                this.alertsRepository,
                this.listener);
    }

    /**
     * Null is accepted: the adapter then shows only the header, with a count of 0 in its hint.
     */
    public void setSavedJobs(List<? extends ListingItem> savedJobs)
    {
        this.savedJobs = savedJobs;

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public int getItemLayoutId()
    {
        return R.layout.listing_view;
    }


}

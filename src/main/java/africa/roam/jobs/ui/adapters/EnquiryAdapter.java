/*
 * Shows job applications in a RecyclerView, with a fixed header row at position 0 and one row per
 * Enquiry after it. getItemViewType marks the header as type 1 and every other row as type 2.
 * onCreateViewHolder and onBindViewHolder both branch on that type to build and fill either a
 * header or an application holder. Enquiry rows are offset by one for the header. setEnquiries
 * replaces the list and sort reorders it in place, and each is followed by a full refresh.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.RemoteConfig;
import africa.roam.jobs.model.Enquiry;
import africa.roam.jobs.ui.holders.ApplicationViewHolder;
import africa.roam.jobs.ui.holders.ListingsHeaderViewHolder;
import africa.roam.jobs.util.EnquiryComparator;
import africa.roam.jobs.util.SortOption;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.CompositeTracker;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnquiryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Handed to each ApplicationViewHolder on bind, together with that row's Enquiry.
     */
    public interface EnquiryListener
    {
        void onCallClicked(String phone);
        void onEmailClicked(String email);
    }

    private Context context;
    private List<Enquiry> enquiries;
    private EnquiryListener listener;


    /**
     * These three fields are package-private so EnquiryAdapterMembersInjector can set them during
     * the constructor's inject call.
     */
    RemoteConfig listingRepository;

    ApiSessionStore jobsRepository;

    CompositeTracker navigator;

    public EnquiryAdapter(Context context, EnquiryListener listener)
    {
        this.context = context;

        ((JobsApplication) context.getApplicationContext()).getComponent().inject(this);

        this.listener = listener;

        enquiries = new ArrayList<>();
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
        // One extra slot for the header, so an empty list still gives a count of 1.
        return enquiries.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder.getItemViewType() != 1)
        {
            ApplicationViewHolder viewHolder = (ApplicationViewHolder) holder;

            // Shift past the header: position 3 reads enquiries index 2.
            Enquiry enquiry = enquiries.get(position - 1);

            viewHolder.bind(enquiry, listener);
        }
        else
        {
            ListingsHeaderViewHolder listingsViewHolder = (ListingsHeaderViewHolder) holder;
            listingsViewHolder.bind(context.getString(R.string.your_job_applications),
                    context.getString(R.string.applications_hint),
                    true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType != 1)
        {
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_view, parent, false);
            return new ApplicationViewHolder(holder);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_listings_header, parent, false);
            return new ListingsHeaderViewHolder(view);
        }

    }

    /**
     * The list must be non-null, since getItemCount and sort use it directly. The reference is
     * kept, not copied.
     */
    public void setEnquiries(List<Enquiry> enquiries)
    {
        this.enquiries = enquiries;

        notifyDataSetChanged();
    }

    public void sort(SortOption sortOption)
    {
        // Sorts the stored list in place, so the list last passed to setEnquiries is reordered
        // too. The header stays at position 0.
        Collections.sort(enquiries, new EnquiryComparator(sortOption));

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so after sort or setEnquiries an id belongs to whichever row now
        // sits there.
        return position;
    }
}

/*
 * Renders the education entries of a ProfileFormState as a list that opens with a header card and
 * then has one edit/delete row per Education. getItemViewType and onCreateViewHolder agree that
 * only position 0 is the header (type 1) and everything else is an EducationHolder (type 2), which
 * is what makes the casts in onBindViewHolder hold. Data index is always the position minus one.
 * setProfile replaces the state and redraws all rows, and the listener set through setListener
 * reaches each row when it binds.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.ui.holders.EducationHolder;
import africa.roam.jobs.ui.holders.ProfileListHeaderHolder;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightermonday.R;

public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ProfileFormState profile;
    private EducationListener listener;

    public EducationAdapter(Context context, ProfileFormState profile) {
        this.context = context;
        this.profile = profile;
    }

    @Override
    public int getItemCount() {
        // The +1 is the header slot, so the count is never below 1 even with no education entries.
        return profile.getProfile().educations.data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (position) {
            case 0:
                ProfileListHeaderHolder headerHolder = (ProfileListHeaderHolder) holder;
                // Passes true only when the header is the sole item, that is when there are no
                // educations.
                headerHolder.bind(context.getString(R.string.education), context.getString(R.string.education_card_hint), getItemCount() == 1);
                break;
            // Position 2 binds educations.data.get(1), the second entry.
            default:
                ((EducationHolder)holder).bind((profile.getProfile().educations.data.get(position - 1)), listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_header_view, parent, false);
                return new ProfileListHeaderHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_delete_layout, parent, false);
                return new EducationHolder(view);
        }
    }

    public void setProfile(ProfileFormState profile) {
        // Without item-level change events, notifyDataSetChanged forces every row to rebind from
        // the new state.
        this.profile = profile;
        this.notifyDataSetChanged();
    }

    public void setListener(EducationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Add takes no argument; edit and delete receive the Education the action applies to.
     */
    public interface EducationListener {

        void onAddEducation();
        void onEditEducation(Education education);
        void onDeleteEducation(Education education);
    }
}

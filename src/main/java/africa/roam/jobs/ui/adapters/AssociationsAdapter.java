/*
 * Lists the associations held in a ProfileFormState, with a header card at position 0 and one
 * edit/delete row per Association after it. getItemViewType gives position 0 type 1 and every
 * later position type 2. onCreateViewHolder inflates the header layout for type 1 and the row
 * layout otherwise, and onBindViewHolder casts by position to match. Because the header takes the
 * first slot, row positions run one ahead of the data list. setProfile swaps in new state and
 * redraws the whole list.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.ui.holders.AssociationHolder;
import africa.roam.jobs.ui.holders.ProfileListHeaderHolder;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightermonday.R;

public class AssociationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ProfileFormState profile;
    private AssociationsListener listener;

    public AssociationsAdapter(Context context, ProfileFormState profile) {
        this.context = context;
        this.profile = profile;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty associations list still yields a count of 1
        // and only the header shows.
        return profile.getProfile().associations.data.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (position) {
            case 0:
                ProfileListHeaderHolder headerHolder = (ProfileListHeaderHolder) holder;
                // The last argument is true only when there are no associations, since a count of
                // 1 means the header is alone.
                headerHolder.bind(context.getString(R.string.associations), context.getString(R.string.associations_card_hint), getItemCount() == 1);
                break;
            // Position 3 reads data index 2, the third association. The listener passed on is
            // whatever setListener last stored, and it is null if setListener was never called.
            default:
                ((AssociationHolder)holder).bind((profile.getProfile().associations.data.get(position - 1)), listener);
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
                return new AssociationHolder(view);
        }
    }

    public void setProfile(ProfileFormState profile) {
        // No finer change event is sent, so the header and every row rebind against the new state.
        this.profile = profile;
        this.notifyDataSetChanged();
    }

    public void setListener(AssociationsListener listener) {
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

    public interface AssociationsListener {

        void onAddAssociation();
        void onEditAssociation(Association association);
        void onDeleteAssociation(Association association);
    }
}

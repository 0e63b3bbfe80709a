/*
 * Renders the profile's associations section as a card that shows up to three entries and a
 * view-more link, or a hint when there are none. bind first resets every row to hidden, then turns
 * on one row for each entry at index 0 to 2. The association list is kept in a field so onClick
 * can map a tapped row back to its entry by index. Taps go to ProfileSectionsListener: the card
 * leads to add, a row leads to edit that entry, and view-more leads to the full list.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.model.profile.AssociationList;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class AssociationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private LinearLayout hintContainer, lineOneContainer, lineTwoContainer, lineThreeContainer;

    /**
     * Kept from the most recent bind; onClick indexes into its data, so it must reflect the same
     * list that decided which rows are visible.
     */
    private AssociationList associations;
    private TextView titleView, hintView, lineOneTitle, lineTwoTitle, lineThreeTitle,
            lineOneDescription, lineTwoDescription, lineThreeDescription, viewMoreView;
    private ProfileSectionsListener actions;
    private CardView cardView;

    public AssociationsViewHolder(View itemView) {
        super(itemView);
        hintContainer = itemView.findViewById(R.id.pl_add_edit_layout_hint_container);
        lineOneContainer = itemView.findViewById(R.id.pl_add_edit_layout_line_one_container);
        lineTwoContainer = itemView.findViewById(R.id.pl_add_edit_layout_line_two_container);
        lineThreeContainer = itemView.findViewById(R.id.pl_add_edit_layout_line_three_container);
        titleView = itemView.findViewById(R.id.pl_add_edit_layout_title);
        hintView = itemView.findViewById(R.id.pl_add_edit_layout_hint);
        lineOneTitle = itemView.findViewById(R.id.pl_add_edit_layout_line_one_title);
        lineTwoTitle = itemView.findViewById(R.id.pl_add_edit_layout_line_two_title);
        lineThreeTitle = itemView.findViewById(R.id.pl_add_edit_layout_line_three_title);
        lineOneDescription = itemView.findViewById(R.id.pl_add_edit_layout_line_one_description);
        lineTwoDescription = itemView.findViewById(R.id.pl_add_edit_layout_line_two_description);
        lineThreeDescription = itemView.findViewById(R.id.pl_add_edit_layout_line_three_description);
        viewMoreView = itemView.findViewById(R.id.pl_add_edit_layout_view_more);
        cardView = itemView.findViewById(R.id.pl_main_card);
        // Only the card's listener is set here; the row and view-more listeners are attached in
        // bind when there is data for them.
        cardView.setOnClickListener(this);
    }


    public void bind(ProfileFormState profile, ProfileSectionsListener actions) {
        this.actions = actions;
        associations = profile.getProfile().associations;

        // The reset runs before filling because holders are recycled. Without it, rows left over
        // from a profile with more associations would stay visible.
        hintContainer.setVisibility(View.VISIBLE);
        viewMoreView.setVisibility(View.GONE);
        lineOneContainer.setVisibility(View.GONE);
        lineTwoContainer.setVisibility(View.GONE);
        lineThreeContainer.setVisibility(View.GONE);

        // A null list, null data and an empty list are all treated alike and show the hint.
        if (associations != null && associations.data != null && associations.data.size() > 0) {

            hintContainer.setVisibility(View.GONE);
            viewMoreView.setVisibility(View.VISIBLE);
            // Once attached, this listener stays on the view through later binds, but the view is
            // hidden again whenever the list is empty.
            viewMoreView.setOnClickListener(this);

            // only the first three associations are shown on the card
            int i = 0;
            // The counter follows list position. Entries past index 2 fall through the switch with
            // no effect, yet the loop still walks the whole list. For example, with five entries
            // the rows show entries 0 to 2, and entries 3 and 4 can only be reached through
            // view-more.
            for (Association association : associations.data) {
                switch (i) {
                    case 0:
                        lineOneContainer.setVisibility(View.VISIBLE);
                        lineOneContainer.setOnClickListener(this);
                        lineOneContainer.setTag(association.id);
                        lineOneTitle.setText(association.association);
                        lineOneDescription.setText(association.role);
                        break;
                    case 1:
                        lineTwoContainer.setVisibility(View.VISIBLE);
                        lineTwoContainer.setOnClickListener(this);
                        lineTwoTitle.setText(association.association);
                        lineTwoContainer.setTag(association.id);
                        lineTwoDescription.setText(association.role);
                        break;
                    case 2:
                        lineThreeContainer.setVisibility(View.VISIBLE);
                        lineThreeContainer.setOnClickListener(this);
                        lineThreeTitle.setText(association.association);
                        lineThreeContainer.setTag(association.id);
                        lineThreeDescription.setText(association.role);
                        break;
                }
                i++;
            }

        } else {
            // The hint text is set only in the empty case; in the non-empty case the whole hint
            // container is hidden instead.
            hintView.setText(itemView.getContext().getString(R.string.associations_card_hint));
        }
        // The title is set on every bind, whether or not there are entries.
        titleView.setText(itemView.getContext().getString(R.string.associations));
    }


    @Override
    public void onClick(View view) {
        // Rows map to fixed indexes 0, 1 and 2 of the list stored by bind, which matches the order
        // in which the rows were filled.
        if (view == cardView) {
            actions.onAddAssociation();
        } else if (view == lineOneContainer) {
            actions.editAssociation(associations.data.get(0));
        } else if (view == lineTwoContainer) {
            actions.editAssociation(associations.data.get(1));
        } else if (view == lineThreeContainer) {
            actions.editAssociation(associations.data.get(2));
        } else if (view == viewMoreView) {
            actions.onShowAssociations();
        }
    }
}

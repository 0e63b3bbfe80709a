/*
 * Renders the certifications card of a profile list. bind reads the certification list from the
 * form state and shows a hint when the list is empty; otherwise it fills up to three preview rows
 * and reveals a view-more link. Clicks go back through the ProfileSectionsListener that bind
 * stores: the card adds, a row edits the entry at that row's position, and the link shows the full
 * list. onClick reads the listener and the list that bind set, so bind has to run before any click
 * is handled.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.model.profile.CertificationList;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

/**
 * Looks up its child views once in the constructor and reuses them on every bind. It also keeps
 * the listener and list from the latest bind so that clicks can act on them.
 */
public class CertificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout hintContainer;
    private LinearLayout lineOneContainer;
    private LinearLayout lineTwoContainer;
    private LinearLayout lineThreeContainer;

    private TextView titleView;
    private TextView hintView;

    private TextView lineOneTitle;
    private TextView lineTwoTitle;
    private TextView lineThreeTitle;

    private TextView lineOneDescription;
    private TextView lineTwoDescription;
    private TextView lineThreeDescription;

    private TextView viewMoreView;
    private CardView cardView;

    /**
     * Replaced on each bind and null until the first one.
     */
    private ProfileSectionsListener listener;
    /**
     * The list from the latest bind. onClick takes entries from its data by row position, so it
     * has to match what the rows currently show.
     */
    private CertificationList certifications;


    public CertificationViewHolder(View itemView) {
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

        // Only the card gets a listener here; the rows and the view-more link are wired in bind
        // once there is data.
        cardView.setOnClickListener(this);
    }

    public void bind(ProfileFormState profileFormState, ProfileSectionsListener listener) {

        this.listener = listener;

        // Get the profile
        certifications = profileFormState.getProfile().certifications;

        // The holder is recycled, so everything is reset to the empty look first; a view last
        // bound to a populated list would otherwise keep its old rows and link.
        hintContainer.setVisibility(View.VISIBLE);
        viewMoreView.setVisibility(View.GONE);

        // Hide lines by default
        lineOneContainer.setVisibility(View.GONE);
        lineTwoContainer.setVisibility(View.GONE);
        lineThreeContainer.setVisibility(View.GONE);

        // A null list, null data or zero entries all count as empty and leave the hint showing.
        if (certifications != null && certifications.data != null && certifications.data.size() > 0) {
            hintContainer.setVisibility(View.GONE);

            viewMoreView.setVisibility(View.VISIBLE);
            viewMoreView.setOnClickListener(this);

            // count picks which of the three fixed rows an entry fills. Entries after the third
            // still loop but match no case, so only the view-more link reaches them.
            int count = 0;
            for (Certification cert : certifications.data) {
                String type = cert.getType();
                // Capitalises the type: the first character upper case, the rest lower, so
                // "PROFESSIONAL" becomes "Professional". The type must be non-empty, because
                // substring(0, 1) throws on an empty string.
                String typeString = type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
                // Gives a line such as "Professional: " followed by the year received.
                String description = String.format("%s: %s", typeString, cert.getYearReceived());

                switch (count) {
                    case 0:
                        lineOneContainer.setVisibility(View.VISIBLE);
                        lineOneContainer.setOnClickListener(this);
                        // The tag holds the certification id, but onClick does not read it; it
                        // picks the entry by row index.
                        lineOneContainer.setTag(cert.id);

                        lineOneTitle.setText(cert.title);
                        lineOneDescription.setText(description);
                        break;
                    case 1:
                        lineTwoContainer.setVisibility(View.VISIBLE);
                        lineTwoContainer.setOnClickListener(this);

                        lineTwoTitle.setText(cert.title);
                        lineTwoContainer.setTag(cert.id);

                        lineTwoDescription.setText(description);
                        break;
                    case 2:
                        lineThreeContainer.setVisibility(View.VISIBLE);
                        lineThreeContainer.setOnClickListener(this);

                        lineThreeTitle.setText(cert.title);
                        lineThreeContainer.setTag(cert.id);

                        lineThreeDescription.setText(description);
                        break;
                }
                count++;
            }
        } else {
            // The hint text is only set on the empty path. The populated path hides the hint
            // container, so older text there stays out of sight.
            hintView.setText(itemView.getContext().getString(R.string.certs_awards_card_hint));
        }

        // The title is set whatever the data holds.
        titleView.setText(itemView.getContext().getString(R.string.certs_and_awards));
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the stored views. Row n edits
        // data.get(n), the same order in which bind filled the rows.
        if (v == cardView) {
            listener.onAddCertification();
        } else if (v == lineOneContainer) {
            listener.editCertification(certifications.data.get(0));
        } else if (v == lineTwoContainer) {
            listener.editCertification(certifications.data.get(1));
        } else if (v == lineThreeContainer) {
            listener.editCertification(certifications.data.get(2));
        } else if (v == viewMoreView) {
            listener.onShowCertifications();
        }
    }

}

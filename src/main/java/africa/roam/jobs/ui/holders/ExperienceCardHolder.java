/*
 * Renders the profile's experience section as a card. bind reads the experience list from the form
 * state and either shows a hint, when the list is empty, or previews up to three entries plus a
 * view-more link. Clicks on the card, on each preview line and on view-more all go to the shared
 * sections listener, which adds an experience, edits the entry at that preview position, or opens
 * the full list. onClick indexes into the list stored by the last bind, so bind must run before
 * any line can be clicked.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.model.profile.ExperienceList;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class ExperienceCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout hintContainer, lineOneContainer, lineTwoContainer, lineThreeContainer;

    private TextView titleView, hintView, lineOneTitle, lineTwoTitle, lineThreeTitle,
            lineOneDescription, lineTwoDescription, lineThreeDescription, viewMore;

    private CardView card;

    private ProfileSectionsListener listener;

    /**
     * List kept from the last bind; onClick reads entries from it by preview position.
     */
    private ExperienceList experienceList;

    public ExperienceCardHolder(View itemView) {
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
        viewMore = itemView.findViewById(R.id.pl_add_edit_layout_view_more);

        card = itemView.findViewById(R.id.pl_main_card);
        // The card listener is set once here. The line and view-more listeners are set in bind,
        // and only when there is data to show.
        card.setOnClickListener(this);
    }

    public void bind(ProfileFormState formState, ProfileSectionsListener listener) {
        this.listener = listener;
        this.experienceList = formState.getProfile().experiences;

        // Every view is reset to the empty state first, because a recycled holder may still show
        // lines from an earlier, longer list.
        hintContainer.setVisibility(View.VISIBLE);
        lineOneContainer.setVisibility(View.GONE);
        lineTwoContainer.setVisibility(View.GONE);
        lineThreeContainer.setVisibility(View.GONE);
        viewMore.setVisibility(View.GONE);

        // A null list, null data or zero entries all fall through to the hint branch.
        if (this.experienceList != null &&
            this.experienceList.data != null &&
            this.experienceList.data.size() > 0) {

            hintContainer.setVisibility(View.GONE);
            viewMore.setVisibility(View.VISIBLE);
            viewMore.setOnClickListener(this);

            // Only the first three entries get a preview line
            int count = 0;
            for (Experience experience : this.experienceList.data) {
                // Heading is the title, the apply_at string and the employer, separated by single
                // spaces.
                String title = String.format("%s %s %s", experience.title,
                        itemView.getContext().getString(R.string.apply_at), experience.employer);

                // Subtitle has the form "location | period | years", built from the entry's own
                // formatting helpers.
                String date = String.format("%s | %s | %s", experience.locationOther,
                        experience.getDatePeriod(itemView.getContext()),
                        experience.getYearsAtJob(itemView.getContext()));

                // There is no default case, so entries from the fourth on are formatted but not
                // shown. With five entries, only lines one to three appear and count ends at 5.
                switch (count) {
                    case 0:
                        lineOneContainer.setVisibility(View.VISIBLE);
                        lineOneContainer.setOnClickListener(this);
                        lineOneTitle.setText(title);
                        // The entry id is stored as the tag, but onClick picks entries by list
                        // index, not by this tag.
                        lineOneContainer.setTag(experience.id);
                        lineOneDescription.setText(date);
                        break;
                    case 1:
                        lineTwoContainer.setVisibility(View.VISIBLE);
                        lineTwoContainer.setOnClickListener(this);
                        lineTwoTitle.setText(title);
                        lineTwoContainer.setTag(experience.id);
                        lineTwoDescription.setText(date);
                        break;
                    case 2:
                        lineThreeContainer.setVisibility(View.VISIBLE);
                        lineThreeContainer.setOnClickListener(this);
                        lineThreeTitle.setText(title);
                        lineThreeContainer.setTag(experience.id);
                        lineThreeDescription.setText(date);
                        break;
                }

                count++;
            }
        }
        else {
            // Hint text is set only on the empty path; when there is data, the whole hint
            // container is hidden.
            hintView.setText(itemView.getContext().getString(R.string.experience_card_hint));
        }
        titleView.setText(itemView.getContext().getString(R.string.experience));
    }

    @Override
    public void onClick(View view) {
        // A card tap starts a new experience. A tap on a preview line edits the entry at index 0,
        // 1 or 2 of the list from the last bind.
        if (view == card) {
            listener.onAddExperience();
        }
        else if (view == lineOneContainer) {
            listener.editExperience(experienceList.data.get(0));
        }
        else if (view == lineTwoContainer) {
            listener.editExperience(experienceList.data.get(1));
        }
        else if (view == lineThreeContainer) {
            listener.editExperience(experienceList.data.get(2));
        }
        else if (view == viewMore) {
            listener.onShowExperiences();
        }
    }
}

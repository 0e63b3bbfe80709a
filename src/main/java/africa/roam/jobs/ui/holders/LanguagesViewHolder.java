/*
 * Renders the language-skills card of a profile list. bind reads the language list from the form
 * state and shows a hint when the list is empty; otherwise it fills up to three preview rows and
 * reveals a view-more link. Each row's text comes from ids resolved by the injected ProfileStore:
 * the language id through getString for the title, and the level id through getValue for the
 * description. Clicks go back through the ProfileSectionsListener that bind stores: the card adds,
 * a row edits by position, and the link shows the full list.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.model.profile.LanguageList;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class LanguagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Package-private so that the generated injector can assign it; it is injected in the
     * constructor, before any bind looks up names.
     */
    ProfileStore repository;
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
     * Replaced on each bind and null until the first one, so bind must run before any click.
     */
    private ProfileSectionsListener listener;

    /**
     * The list from the latest bind. onClick takes entries from its data by row position, so it
     * must match the rows.
     */
    private LanguageList languages;

    public LanguagesViewHolder(View itemView) {
        super(itemView);

        ((JobsApplication) itemView.getContext().getApplicationContext()).getComponent().inject(this);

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
        languages = profileFormState.getProfile().languages;

        // The holder is recycled, so the hint is shown and the rows and link hidden first; the
        // populated path below then undoes this.
        hintContainer.setVisibility(View.VISIBLE);

        // Hide lines by default
        lineOneContainer.setVisibility(View.GONE);
        lineTwoContainer.setVisibility(View.GONE);
        lineThreeContainer.setVisibility(View.GONE);
        viewMoreView.setVisibility(View.GONE);

        // A null list, null data or zero entries all count as empty and leave the hint showing.
        if (languages != null && languages.data != null && languages.data.size() > 0) {
            hintContainer.setVisibility(View.GONE);

            viewMoreView.setVisibility(View.VISIBLE);
            viewMoreView.setOnClickListener(this);

            // count picks which of the three fixed rows an entry fills. Entries after the third
            // still loop but match no case and are reached only through the view-more link.
            int count = 0;
            for (Language language : languages.data) {
                // Despite the variable's name, this resolved language name becomes the row title;
                // the description line is the level from getValue.
                String description = repository.getString(language.languageId);

                switch (count) {
                    case 0:
                        lineOneContainer.setVisibility(View.VISIBLE);
                        lineOneContainer.setOnClickListener(this);
                        // The tag holds the language entry id, but onClick does not read it; it
                        // picks the entry by row index.
                        lineOneContainer.setTag(language.id);

                        lineOneTitle.setText(description);

                        lineOneDescription.setText(repository.getValue(language.languageLevelId));
                        break;
                    case 1:
                        lineTwoContainer.setVisibility(View.VISIBLE);
                        lineTwoContainer.setOnClickListener(this);

                        lineTwoTitle.setText(description);
                        lineTwoContainer.setTag(language.id);

                        lineTwoDescription.setText(repository.getValue(language.languageLevelId));
                        break;
                    case 2:
                        lineThreeContainer.setVisibility(View.VISIBLE);
                        lineThreeContainer.setOnClickListener(this);

                        lineThreeTitle.setText(description);
                        lineThreeContainer.setTag(language.id);

                        lineThreeDescription.setText(repository.getValue(language.languageLevelId));
                        break;
                }
                count++;
            }
        } else {
            // The hint text is only set on the empty path; the populated path hides its container.
            hintView.setText(itemView.getContext().getString(R.string.lang_skills_card_hint));
        }

        // The title is set whatever the data holds.
        titleView.setText(itemView.getContext().getString(R.string.language_skills));
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the stored views. Row n edits
        // data.get(n), the same order in which bind filled the rows.
        if (v == cardView) {
            listener.onAddLanguage();
        } else if (v == lineOneContainer) {
            listener.editLanguage(languages.data.get(0));
        } else if (v == lineTwoContainer) {
            listener.editLanguage(languages.data.get(1));
        } else if (v == lineThreeContainer) {
            listener.editLanguage(languages.data.get(2));
        } else if (v == viewMoreView) {
            listener.onShowLanguages();
        }
    }
}

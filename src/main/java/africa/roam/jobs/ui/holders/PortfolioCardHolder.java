/*
 * Renders the profile's portfolio section as a card. bind reads the portfolio list from the form
 * state and either shows a hint, when the list is empty, or previews up to three portfolios by
 * title and link, plus a view-more link. Clicks on the card, a preview line or view-more go to the
 * shared sections listener, which adds a portfolio, edits the one at that preview position, or
 * opens the full list. onClick reads from the list stored by the last bind, so bind must come
 * first.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.model.profile.PortfolioList;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class PortfolioCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LinearLayout hintContainer, lineOneContainer, lineTwoContainer, lineThreeContainer;

    private TextView titleView, hintView, lineOneTitle, lineTwoTitle, lineThreeTitle,
            lineOneDescription, lineTwoDescription, lineThreeDescription, viewMore;

    private CardView card;

    private ProfileSectionsListener listener;

    /**
     * List kept from the last bind; onClick takes entries from it by preview position.
     */
    private PortfolioList portfolioList;

    public PortfolioCardHolder(View itemView) {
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
        // Only the card listener is set here. Line and view-more listeners are attached in bind,
        // only when portfolios exist.
        card.setOnClickListener(this);
    }

    public void bind(ProfileFormState formState, ProfileSectionsListener listener) {
        this.listener = listener;
        this.portfolioList = formState.getProfile().portfolios;

        // All optional views are reset to the empty layout first, so a recycled card never keeps
        // lines from an earlier, longer list.
        hintContainer.setVisibility(View.VISIBLE);
        viewMore.setVisibility(View.GONE);
        lineOneContainer.setVisibility(View.GONE);
        lineTwoContainer.setVisibility(View.GONE);
        lineThreeContainer.setVisibility(View.GONE);

        // A null list, null data or an empty list all lead to the hint branch.
        if (this.portfolioList != null &&
            this.portfolioList.data != null &&
            this.portfolioList.data.size() > 0) {

            hintContainer.setVisibility(View.GONE);
            viewMore.setVisibility(View.VISIBLE);
            viewMore.setOnClickListener(this);

            // Only the first three entries get a preview line
            int count = 0;
            for (Portfolio portfolio : this.portfolioList.data) {
                // Unlike the experience card, the raw title and link are shown without any extra
                // formatting.
                String title = portfolio.title;
                String link = portfolio.link;

                // With no default case, entries past the third are skipped. With four portfolios,
                // lines one to three are shown and the fourth only raises count to 4.
                switch (count) {
                    case 0:
                        lineOneContainer.setVisibility(View.VISIBLE);
                        lineOneContainer.setOnClickListener(this);
                        lineOneTitle.setText(title);
                        // The tag holds the portfolio id, but onClick selects by index, not by
                        // this tag.
                        lineOneContainer.setTag(portfolio.id);
                        lineOneDescription.setText(link);
                        break;
                    case 1:
                        lineTwoContainer.setVisibility(View.VISIBLE);
                        lineTwoContainer.setOnClickListener(this);
                        lineTwoTitle.setText(title);
                        lineTwoContainer.setTag(portfolio.id);
                        lineTwoDescription.setText(link);
                        break;
                    case 2:
                        lineThreeContainer.setVisibility(View.VISIBLE);
                        lineThreeContainer.setOnClickListener(this);
                        lineThreeTitle.setText(title);
                        lineThreeContainer.setTag(portfolio.id);
                        lineThreeDescription.setText(link);
                        break;
                }

                count++;
            }
        }
        else {
            // Hint text is only needed on the empty path, where the hint container stays visible
            // from the reset above.
            hintView.setText(itemView.getContext().getString(R.string.projects_portfolios_card_hint));
        }
        titleView.setText(itemView.getContext().getString(R.string.projects_portfolios_title));
    }

    @Override
    public void onClick(View view) {
        // A card tap adds a new portfolio. A line tap edits the entry at index 0, 1 or 2 of the
        // last bound list.
        if (view == card) {
            listener.onAddPortfolio();
        }
        else if (view == lineOneContainer) {
            listener.editPortfolio(portfolioList.data.get(0));
        }
        else if (view == lineTwoContainer) {
            listener.editPortfolio(portfolioList.data.get(1));
        }
        else if (view == lineThreeContainer) {
            listener.editPortfolio(portfolioList.data.get(2));
        }
        else if (view == viewMore) {
            listener.onShowPortfolios();
        }
    }

}

/*
 * Shows one portfolio as an editable, deletable row with its title and link, and hides the second
 * description line. Delete and edit clicks go to the listener with the bound portfolio.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.ui.adapters.PortfoliosAdapter.PortfoliosListener;

import android.view.View;

public class PortfolioHolder extends EditDeleteViewHolder implements View.OnClickListener {

    private Portfolio portfolio;

    private PortfoliosListener listener;

    public PortfolioHolder(View itemView) {
        super(itemView);
    }

    @Override
    void setListeners() {
        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    public void bind(Portfolio portfolio, PortfoliosListener listener) {
        showContent();
        this.listener = listener;
        this.portfolio = portfolio;
        titleView.setText(this.portfolio.title);
        descriptionOneView.setText(this.portfolio.link);
        descriptionTwoView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            // The loading state is shown before the listener handles the delete. The next bind's
            // showContent call resets it.
            showLoading();
            listener.onDeletePortfolio(portfolio);
        }
        else if (view == editView) {
            listener.onEditPortfolio(portfolio);
        }
    }
}

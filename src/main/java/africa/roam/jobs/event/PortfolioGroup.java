/*
 * A ProfileGroup subtype that holds a list of Portfolio entries; the constructor keeps the
 * caller's list and getPortfolioItems returns that same object.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Portfolio;

import java.util.List;

public class PortfolioGroup extends ProfileGroup {

    private List<Portfolio> portfolioItems;

    public PortfolioGroup(List<Portfolio> portfolioItems) {
        this.portfolioItems = portfolioItems;
    }

    public List<Portfolio> getPortfolioItems() {
        return portfolioItems;
    }
}

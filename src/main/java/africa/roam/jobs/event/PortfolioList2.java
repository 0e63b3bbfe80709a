/*
 * Pairs a list of Portfolio entries with a boolean flag, both fixed at construction and exposed
 * through getPortfolios and isPublished.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.profile.Portfolio;

import java.util.List;

public class PortfolioList2 {

    private List<Portfolio> portfolios;
    /**
     * Stored as given; nothing here checks the flag against the list.
     */
    private boolean published;

    public PortfolioList2(List<Portfolio> portfolios, boolean published) {
        this.portfolios = portfolios;
        this.published = published;
    }

    public List<Portfolio> getPortfolios() {
        return portfolios;
    }

    public boolean isPublished() {
        return published;
    }
}

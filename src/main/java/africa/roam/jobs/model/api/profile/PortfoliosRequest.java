/*
 * JSON body sending the profile's portfolios under the key "portfolios"; the caller's list is
 * stored as given.
 */
package africa.roam.jobs.model.api.profile;

import africa.roam.jobs.model.profile.Portfolio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PortfoliosRequest {

    @SerializedName("portfolios")
    public List<Portfolio> portfolios;

    public PortfoliosRequest(List<Portfolio> portfolios) {
        this.portfolios = portfolios;
    }
}

/*
 * Wraps Portfolio entries under "data"; the list stays null until Gson or a caller sets it.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PortfolioList implements Serializable {


    @SerializedName("data")
    public ArrayList<Portfolio> data;
}

/*
 * Wraps one Salary under the JSON "data" key, matching the payload's nesting.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalaryItem implements Serializable {
    @SerializedName("data")
    public Salary data;

    public SalaryItem(Salary salary) {
        data = salary;
    }

    /**
     * Throws NullPointerException when data is null.
     */
    public String getTitle() {
        return data.title;
    }
}

/*
 * Wraps a list of salaries under the JSON "data" key. The list is stored exactly as given, and
 * null is allowed.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalaryList implements Serializable {
    @SerializedName("data")
    private List<Salary> data;

    public SalaryList(List<Salary> data) {
        this.data = data;
    }

    public List<Salary> getData() {
        return data;
    }
}

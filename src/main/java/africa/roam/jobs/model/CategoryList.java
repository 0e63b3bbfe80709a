/*
 * Serializable wrapper around the category list found under a response's "data" key, with a helper
 * that joins the entries into one string.
 */
package africa.roam.jobs.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryList implements Serializable{

    @SerializedName("data")
    private List<Category> data;

    public CategoryList(List<Category> data) {
        this.data = data;
    }

    /**
     * @param glue String to glue the list with
     */
    public String getCategoriesAsString(String glue) {
        // A null or empty list yields an empty string. Each entry is appended through its string
        // form, and the glue goes only between entries, so three entries A, B, C with ", " give
        // "A, B, C".
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, count = data.size(); i < count; i++) {
                sb.append(data.get(i));
                if (i < count - 1) {
                    sb.append(glue);
                }
            }
            return sb.toString();
        }
        return "";
    }

    public List<Category> getData() {
        return data;
    }
}

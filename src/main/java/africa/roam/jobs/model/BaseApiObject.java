package africa.roam.jobs.model;

import java.io.Serializable;

/**
 * Fields shared by the API's reference objects; Gson fills them by their JSON names.
 */
public class BaseApiObject implements Serializable, Comparable<BaseApiObject> {

    public int id;

    public String title;

    public String slug;

    public String created_at;

    public String updated_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title, as lists of these objects are shown (CategoryList.getCategoriesAsString).
     */
    @Override
    public String toString() {
        return title;
    }

    /**
     * By title, so the choice dialogs list their rows alphabetically (MapUtils.sortKeysByValue).
     */
    @Override
    public int compareTo(BaseApiObject other) {
        return String.valueOf(title).compareTo(String.valueOf(other.title));
    }
}

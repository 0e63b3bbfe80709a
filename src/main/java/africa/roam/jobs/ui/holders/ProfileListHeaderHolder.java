/*
 * Header row for profile lists, showing a title and an optional description.
 */
package africa.roam.jobs.ui.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brightermonday.R;

public class ProfileListHeaderHolder extends RecyclerView.ViewHolder {

    private TextView titleView, descriptionView;

    public ProfileListHeaderHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.profile_list_header_view_title);
        descriptionView = itemView.findViewById(R.id.profile_list_header_view_description);
    }

    /**
     * Visibility is set on both paths, so a recycled header never keeps a description from an
     * earlier bind. When showDescription is false, the description argument is ignored and may be
     * null.
     */
    public void bind(String title, String description, boolean showDescription) {
        this.titleView.setText(title);
        if (showDescription) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
        else {
            descriptionView.setVisibility(View.GONE);
        }
    }
}

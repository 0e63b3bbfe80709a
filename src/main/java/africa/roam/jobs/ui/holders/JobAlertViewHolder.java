/*
 * Displays one saved job alert with its title, expiry, work types, and categories with locations.
 * Taps on the delete view go to JobAlertListener, and taps anywhere else on the row open that
 * alert's detail screen. The context and listener are fixed at construction, and the alert comes
 * from bind.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.ui.ShowAlertDetailActivity;
import africa.roam.jobs.ui.ShowAlertsActivity;
import africa.roam.jobs.ui.adapters.JobAlertsAdapter.JobAlertListener;
import africa.roam.jobs.util.FilterType;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brightermonday.R;

public class JobAlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context context;
    private TextView titleView, expiryView, workTypeView, locationsView, deleteView;
    private JobAlertListener actions;
    private JobAlert jobAlert;

    public JobAlertViewHolder(View itemView, Context context, JobAlertListener actions) {
        super(itemView);
        this.context = context;
        this.actions = actions;
        titleView = itemView.findViewById(R.id.jobalert_view_title);
        expiryView = itemView.findViewById(R.id.jobalert_view_expiry);
        workTypeView = itemView.findViewById(R.id.jobalert_view_work_type);
        locationsView = itemView.findViewById(R.id.jobalert_view_category_locations);
        deleteView = itemView.findViewById(R.id.jobalert_view_delete);

        // The whole row and the delete view share this listener, and onClick tells them apart by
        // identity.
        itemView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    public void bind(JobAlert jobAlert) {
        this.jobAlert = jobAlert;
        titleView.setText(jobAlert.getTitle());
        expiryView.setText(String.format("%s %s", context.getString(R.string.expires_on), this.jobAlert.getFormattedExpiryDate()));
        // Work types are converted with "|" as the separator. Categories and locations are each
        // converted with "," and then combined as "<categories> | <locations>".
        workTypeView.setText(JobAlert.getJobValuesAsStrings(FilterType.WORK_TYPE_ENUM, jobAlert.getWorkTypes(), "|"));
        locationsView.setText(String.format("%s | %s", JobAlert.getJobValuesAsStrings(FilterType.FUNCTION_ENUM, jobAlert.getCategories(), ","),
                JobAlert.getJobValuesAsStrings(FilterType.LOCATION_ENUM, jobAlert.getLocations(), ",")));
    }

    @Override
    public void onClick(View view) {
        if (view == deleteView) {
            actions.onJobAlertClicked(jobAlert);
        } else {
            // The context is cast to ShowAlertsActivity, so the holder must be created with that
            // activity as its context, or the cast throws ClassCastException.
            Intent intent = ShowAlertDetailActivity.newIntent(
                    context,
                    jobAlert.getId());
            // request code for returning from the alert detail screen
            ((ShowAlertsActivity) context).startActivityForResult(intent, 100);
        }

    }
}

/*
 * Lists the signed-in user's job alerts from the session store and keeps that list current through
 * the event bus. onResume registers for events, draws whatever alerts the store already holds,
 * then posts a request and shows the progress bar. The fetched and failed handlers hide the bar
 * again; the first redraws from the store and the second shows an error snackbar. Deleting follows
 * the same path: a confirmed dialog posts an AlertSubscription for the alert and waits for the
 * deleted or failed event. Events are received only between onResume and onPause, so replies
 * arriving while paused are dropped, and the next resume fetches again.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.bus.event.CategoriesRequest;
import africa.roam.jobs.event.AlertSubscription;
import africa.roam.jobs.event.api.JobAlertRequestFailedEvent;
import africa.roam.jobs.event.api.JobAlertsFetchFailedEvent;
import africa.roam.jobs.event.api.JobAlertsFetchedEvent;
import africa.roam.jobs.event.bus.AlertDeletedEvent;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.ui.adapters.JobAlertsAdapter;
import africa.roam.jobs.ui.view.NoResultsView;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brightermonday.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The signed-in user's job alerts. The list is fetched again on every resume; a row opens the
 * alert's listings and its delete view removes the alert after a confirmation.
 */
public class ShowAlertsActivity extends BaseActivity implements JobAlertsAdapter.JobAlertListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private NoResultsView noResultsView;
    private LinearLayout progressLayout;
    /**
     * Tapping this view opens AddAlertActivity; onClick tells it apart from other views by
     * identity.
     */
    private RelativeLayout addLayout;
    private JobAlertsAdapter adapter;

    /**
     * The event handlers get no alert data from their events and redraw from this store instead,
     * so what it holds is what the list shows.
     */
    ApiSessionStore alertRepository;
    AnalyticsTracker analytics;

    private void showSnackbar(int message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private void setProgressVisible(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the alerts the session store holds; with none, the empty view takes the list's place.
     */
    private void showAlerts() {
        // A null list counts as empty, just like an empty one. For example, a store with no alerts
        // makes noResultsView visible and recyclerView gone.
        List<JobAlert> jobAlerts = alertRepository.getJobAlerts();
        adapter.setJobAlerts(jobAlerts);
        boolean isEmpty = jobAlerts == null || jobAlerts.isEmpty();
        noResultsView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void fetchAlerts() {
        // The bar stays visible until one of the two fetch handlers below hides it.
        setProgressVisible(true);
        EventBus.getDefault().post(new CategoriesRequest());
    }

    @Override
    void refresh() {
        // Only reports the screen to analytics; it loads no alerts.
        analytics.trackScreen("ShowAlertsActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_show_alerts);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.your_job_alerts));

        recyclerView = (RecyclerView) findViewById(R.id.activity_show_alerts_recyclerview);
        noResultsView = (NoResultsView) findViewById(R.id.activity_show_alerts_empty);
        progressLayout = (LinearLayout) findViewById(R.id.activity_show_alerts_progress_bar);
        addLayout = (RelativeLayout) findViewById(R.id.activity_show_alerts_add);
        addLayout.setOnClickListener(this);

        // The rows cast this context to ShowAlertsActivity to open an alert for a result.
        adapter = new JobAlertsAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the post in fetchAlerts, so a reply delivered at once still
        // reaches the handlers.
        EventBus.getDefault().register(this);
        // Drawing the stored alerts first shows a list right away, before the fresh request has
        // been answered.
        showAlerts();
        fetchAlerts();
    }

    @Override
    public void onPause() {
        // This pairs with the register call in onResume; while paused the activity gets no events.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (view == addLayout) {
            startActivity(new Intent(this, AddAlertActivity.class));
        }
    }

    /**
     * Called from a row's delete view.
     */
    @Override
    public void onJobAlertClicked(final JobAlert jobAlert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The confirm_delete string is used as a format pattern with the job_alert label as its
        // argument. The alert's own title becomes the dialog's message.
        builder.setTitle(String.format(getString(R.string.confirm_delete), getString(R.string.job_alert)));
        builder.setMessage(jobAlert.getTitle());
        builder.setPositiveButton(R.string.label_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Progress stays up until AlertDeletedEvent or JobAlertRequestFailedEvent hides
                // it.
                setProgressVisible(true);
                EventBus.getDefault().post(new AlertSubscription(jobAlert));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; nothing is posted and the alert stays listed.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobAlertsFetchedEvent event) {
        // On success the list is redrawn from the store rather than from the event.
        setProgressVisible(false);
        showAlerts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobAlertsFetchFailedEvent event) {
        // A failed fetch leaves the list already drawn from the store in place and adds an error
        // snackbar.
        setProgressVisible(false);
        showSnackbar(R.string.error_fetch_job_alerts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertDeletedEvent event) {
        // The deleting job has already taken the alert out of the session store.
        setProgressVisible(false);
        showAlerts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobAlertRequestFailedEvent event) {
        // A failed delete leaves the alert in the list and only tells the user.
        setProgressVisible(false);
        showSnackbar(R.string.error_delete_job_alert);
    }
}

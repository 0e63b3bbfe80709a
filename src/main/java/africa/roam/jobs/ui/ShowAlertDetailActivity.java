/*
 * Shows the job listings that match one job alert. onCreate builds the views and reads the intent,
 * which holds the alert id and a from-notification flag; onNewIntent reads it again when a new
 * intent arrives. onResume registers with EventBus and, until something has loaded, calls
 * loadListings. That method either asks for the alerts again (when the session store lacks this
 * alert) or posts a search built from the alert's filters. The answers come back as events. They
 * update the shared jobAlert, listings and loaded fields, and they toggle the progress, empty and
 * list views; the adapter's header and rows read the same fields.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.CategoriesRequest;
import africa.roam.jobs.bus.event.ListingsFetchFailedEvent;
import africa.roam.jobs.bus.event.ProfileFetchRequest;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.event.FavouriteChangeFailed;
import africa.roam.jobs.event.FavouriteChanged;
import africa.roam.jobs.event.StringMap;
import africa.roam.jobs.event.api.JobAlertsFetchFailedEvent;
import africa.roam.jobs.event.api.JobAlertsFetchedEvent;
import africa.roam.jobs.event.bus.FilteredListingsLoadedEvent;
import africa.roam.jobs.event.bus.SavedJobsUpdatedEvent;
import africa.roam.jobs.model.JobAlert;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.ui.adapters.ListingAdapter;
import africa.roam.jobs.ui.adapters.ListingsAdapter;
import africa.roam.jobs.ui.holders.ListingViewHolder;
import africa.roam.jobs.ui.holders.ListingsHeaderViewHolder;
import africa.roam.jobs.ui.profile.LoginPromptDialog;
import africa.roam.jobs.ui.view.NoResultsView;
import africa.roam.jobs.util.FilterHelper;
import africa.roam.jobs.util.NotificationHelper;

import app.analytics.core.listing.holder.ListingItemViewHolder;
import app.analytics.core.listing.model.ListingItem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listings matching one job alert, searched with the alert's job functions, locations and work
 * types. Opened from the alerts list and from an alert's summary notification.
 */
public class ShowAlertDetailActivity extends BaseActivity implements ListingAdapter.ListingActionListener {
    /**
     * Written by newIntent as a long; readIntent reads it back with -1 as the default when the
     * extra is absent.
     */
    private static final String EXTRA_ALERT_ID = "alert_id";
    /**
     * Read by readIntent with false as the default; neither newIntent overload sets it.
     */
    private static final String EXTRA_FROM_NOTIFICATION = "com.brightermonday.FROM_NOTIFICATION";

    /**
     * None of these three fields is assigned in this class, yet readIntent dereferences
     * alertRepository, so they must be set before readIntent first runs in onCreate.
     */
    ApiSessionStore alertRepository;
    ProfileStore favouriteRepository;
    AnalyticsTracker analytics;

    private long alertId;
    /**
     * Null until the session store holds the alert with alertId; several methods check this before
     * reading the title.
     */
    private JobAlert jobAlert;
    private boolean fromNotification;
    // Set once the listings arrived (or the alert turned out to be gone), so resuming does not
    // search again.
    private boolean loaded;
    /**
     * Starts empty, so a failure event that arrives before any load shows the empty view.
     * FilteredListingsLoadedEvent replaces it with the store's list.
     */
    private List<Listing> listings = new ArrayList<>();

    private RecyclerView recyclerView;
    private NoResultsView noResultsView;
    private LinearLayout progressLayout;
    private AlertListingsAdapter adapter;

    public static Intent newIntent(Context context, Long alertId) {
        Intent intent = new Intent(context, ShowAlertDetailActivity.class);
        // The Long is unboxed here, so a null alertId throws NullPointerException.
        intent.putExtra(EXTRA_ALERT_ID, alertId.longValue());
        return intent;
    }

    /**
     * Notifications carry the alert id as an int.
     */
    public static Intent newIntent(Context context, int alertId) {
        // Widening int to long loses nothing, so the (int) cast in readIntent gives back the same
        // notification id.
        return newIntent(context, Long.valueOf(alertId));
    }

    private void readIntent(Intent intent) {
        alertId = intent.getLongExtra(EXTRA_ALERT_ID, -1);
        fromNotification = intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
        // The alert's summary notification has the alert id as its id.
        if (fromNotification) {
            NotificationHelper.cancelNotification(this, (int) alertId);
        }
        jobAlert = alertRepository.getJobAlertById(alertId);
        // Reset so that onResume searches again, which matters when onNewIntent has just switched
        // to another alert.
        loaded = false;
    }

    private void setProgressVisible(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setEmptyVisible(boolean visible) {
        noResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Anchored on the window's content view, so this works without a specific layout container.
     */
    private void showSnackbar(int message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Searches with the alert's filters, as the alert notifications do. Without the alert in the
     * session store (e.g. opened from a notification after a restart) the alerts are fetched first.
     */
    private void loadListings() {
        // The progress stays visible until one of the event handlers below hides it.
        setProgressVisible(true);
        if (jobAlert == null) {
            // onEvent(JobAlertsFetchedEvent) looks the alert up again and either calls back into
            // this method or reports that the alert is gone.
            EventBus.getDefault().post(new CategoriesRequest());
            return;
        }
        setTitle(jobAlert.getTitle());
        FilterHelper filterHelper = new FilterHelper(alertRepository);
        // The helper's result is copied into a new HashMap so the include key can be added here.
        HashMap<String, String> params = new HashMap<>(
                filterHelper.buildSearchParams(jobAlert.getCategories(), jobAlert.getLocations(),
                        jobAlert.getWorkTypes()));
        params.put("include", "advertiser,salary,work_type,location,categories");
        // The results are not read from this event; onEvent(FilteredListingsLoadedEvent) takes
        // them from alertRepository.
        EventBus.getDefault().post(new StringMap(params));
    }

    private void openListing(Listing listing) {
        Intent intent = ShowJobListingActivity.createIntent(
                this,
                listing.getListingIdForFavourite(),
                listing.getCategories(),
                alertRepository.getCurrentLocale());
        // request code for returning from the listing detail screen
        startActivityForResult(intent, 102);
    }

    @Override
    void refresh() {
        // Only records the screen view; it does not reload the listings.
        analytics.trackScreen("ShowAlertDetailActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication()).getComponent().inject(this);

        // The views and the adapter are set up before readIntent, but loading waits for onResume
        // so the subscriber is registered before any request goes out.
        setContentView(R.layout.activity_show_alert_detail);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.activity_show_alert_detail_recyclerview);
        noResultsView = (NoResultsView) findViewById(R.id.activity_show_alert_detail_empty);
        progressLayout = (LinearLayout) findViewById(R.id.activity_show_alert_detail_progress_bar);

        adapter = new AlertListingsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        readIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Notifications reuse this screen when it is on top; onResume then loads the new alert.
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this alert and not the
        // first one.
        setIntent(intent);
        readIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before loadListings so that answers to its posts can reach this
        // subscriber.
        EventBus.getDefault().register(this);
        if (!loaded) {
            loadListings();
        }
    }

    @Override
    public void onPause() {
        // Answers that arrive while paused are not delivered here, so loaded stays false and the
        // next onResume searches again.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved or applied-for listing changes how its row looks.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // Rebinds every row, because the row that changed is not known here.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListingAction(String listingId) {
        // The listing id is posted only for a signed-in user; anyone else gets the login prompt,
        // which showOnce limits to one prompt.
        if (alertRepository.isAuthenticated()) {
            EventBus.getDefault().post(new Nickname(listingId));
        } else {
            LoginPromptDialog.showOnce(getSupportFragmentManager());
        }
    }

    @Override
    public void onBannerAction(String url) {
        // ListingsAdapter shows no banner.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobAlertsFetchedEvent event) {
        // The alert store was just refreshed, so the lookup may now succeed where readIntent's
        // lookup failed.
        jobAlert = alertRepository.getJobAlertById(alertId);
        if (jobAlert != null) {
            loadListings();
        } else {
            // Setting loaded here stops each later onResume from fetching the alerts again for an
            // alert that no longer exists.
            loaded = true;
            setProgressVisible(false);
            setEmptyVisible(true);
            noResultsView.setDescription(R.string.error_alert_not_found);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JobAlertsFetchFailedEvent event) {
        setProgressVisible(false);
        // Listings that were already shown stay visible; the empty view appears only when nothing
        // has loaded.
        setEmptyVisible(listings.isEmpty());
        showSnackbar(R.string.error_fetch_job_alerts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilteredListingsLoadedEvent event) {
        loaded = true;
        setProgressVisible(false);
        // The adapter receives this same list object, and the header counts it, so the header
        // total and the rows agree.
        listings = alertRepository.getListings();
        adapter.setSavedJobs(listings);
        setEmptyVisible(listings.isEmpty());
        // Each listing notification of the alert has the listing's int id as its id.
        if (fromNotification) {
            for (Listing listing : listings) {
                // Cancels the notification for every listing returned, e.g. three listings cancel
                // three notification ids.
                NotificationHelper.cancelNotification(this, listing.getIdAsInt());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListingsFetchFailedEvent event) {
        setProgressVisible(false);
        setEmptyVisible(listings.isEmpty());
        showSnackbar(R.string.error_fetch_listings);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteChanged event) {
        // The favourite changed on the server; fetching the saved jobs updates the hearts.
        EventBus.getDefault().post(new ProfileFetchRequest());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SavedJobsUpdatedEvent event) {
        // Rows read their saved state when bound, so rebinding them is enough.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteChangeFailed event) {
        // Rebinding puts back the heart the row flipped.
        adapter.notifyDataSetChanged();
        showSnackbar(R.string.error_update_saved_jobs);
    }

    /**
     * The saved-jobs list with the alert's title in its header and rows that open the listing
     * from this screen.
     */
    private class AlertListingsAdapter extends ListingsAdapter {
        AlertListingsAdapter() {
            super(ShowAlertDetailActivity.this, ShowAlertDetailActivity.this);
        }

        @Override
        public ListingItemViewHolder createHolder(View view) {
            // Every row gets this holder, so taps on a row open the listing from this activity.
            return new AlertListingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header shows an empty title until the alert is known. The count comes from the
            // activity's listings, e.g. 12 listings fill count_job_total with 12.
            if (holder instanceof ListingsHeaderViewHolder) {
                ((ListingsHeaderViewHolder) holder).bind(
                        jobAlert != null ? jobAlert.getTitle() : "",
                        String.format(getString(R.string.count_job_total), listings.size()),
                        false);
            } else {
                // Every other view type is bound by ListingsAdapter as usual.
                super.onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * ListingViewHolder opens a row from the search screen; here the row opens it from this
     * screen, and the favourite button works as there.
     */
    private class AlertListingViewHolder extends ListingViewHolder {
        /**
         * Holders are recycled, so bind refreshes this field with the row currently shown; onClick
         * opens whichever listing was bound last.
         */
        private Listing listing;

        AlertListingViewHolder(View view) {
            super(view, ShowAlertDetailActivity.this, alertRepository, favouriteRepository,
                    ShowAlertDetailActivity.this);
        }

        @Override
        public <T extends ListingItem> void bind(T item) {
            // The cast assumes every item bound here is a Listing; any other ListingItem throws
            // ClassCastException.
            listing = (Listing) item;
            super.bind(item);
        }

        @Override
        public void onClick(View view) {
            // The favourite button keeps the base class behaviour; a tap on any other view opens
            // the listing.
            if (view.getId() == R.id.listing_view_favourite_button) {
                super.onClick(view);
            } else {
                openListing(listing);
            }
        }
    }
}

/*
 * Shows one job listing and lets the user save it or apply for it. onCreate reads the id, category
 * titles and locale from the intent, takes any copy already in the session store and binds it.
 * onResume posts a fetch request until a ListingFetchedEvent has set fetched, and the event
 * handlers re-read the store and rebind. The favourite heart flips at once, and the change and
 * saved-jobs events then confirm it or reset it from the favourites store. Applying either opens
 * an external link or starts the apply screen, and a successful application marks the listing as
 * applied.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.ProfileFetchRequest;
import africa.roam.jobs.event.CityRegion;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.event.FavouriteChangeFailed;
import africa.roam.jobs.event.FavouriteChanged;
import africa.roam.jobs.event.bus.SavedJobsUpdatedEvent;
import africa.roam.jobs.event.result.ListingFetchFailedEvent;
import africa.roam.jobs.event.result.ListingFetchedEvent;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.ui.profile.LoginPromptDialog;
import africa.roam.jobs.ui.profile2.ListingViewModel;
import africa.roam.jobs.ui.view.NoResultsView;
import africa.roam.jobs.util.UtmUrlBuilder;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One listing's details, with the favourite toggle and the way to apply. A listing already in the
 * session store shows at once; it is fetched again on start. The result is RESULT_OK once the
 * listing was saved, removed or applied for.
 */
public class ShowJobListingActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_LISTING_ID = "listing_id";
    private static final String EXTRA_CATEGORY_TITLES = "category_titles";
    private static final String EXTRA_LOCALE = "locale";
    /**
     * createIntent never sets this flag. The notification-open event is logged only for intents
     * that carry it set to true.
     */
    private static final String EXTRA_FROM_NOTIFICATION = "com.brightermonday.FROM_NOTIFICATION";

    ApiSessionStore listingRepository;
    AnalyticsTracker analytics;
    ApiService configStore;
    ProfileStore favourites;

    private String listingId;
    private String categoryTitles;
    private String locale;
    private Listing listing;
    /**
     * Only ListingFetchedEvent sets this. A failed fetch, or one that finishes while the activity
     * is paused, leaves it false, so the next onResume fetches again.
     */
    private boolean fetched;
    /**
     * bindListing hands the current listing to this model before reading the displayed title from
     * it.
     */
    private ListingViewModel listingModel;

    private ScrollView contentView;
    private NoResultsView errorView;
    private LinearLayout progressLayout;
    private TextView titleView, companyView, locationView, workTypeView, salaryView, ageView,
            appliedView, descriptionView;
    private ImageView favouriteButton;
    private RelativeLayout applyButton;

    /**
     * @param listingId      id of the listing to show and fetch
     * @param categoryTitles comma-joined category titles, used as the label of listing events
     * @param locale         locale the listing is fetched with (the session's current one if null)
     */
    public static Intent createIntent(Context context, String listingId, String categoryTitles, String locale) {
        // A null or empty locale is replaced in onCreate by the session's current locale.
        Intent intent = new Intent(context, ShowJobListingActivity.class);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra(EXTRA_CATEGORY_TITLES, categoryTitles);
        intent.putExtra(EXTRA_LOCALE, locale);
        return intent;
    }

    private void setProgressVisible(boolean visible) {
        progressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSnackbar(int message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    private void fetchListing() {
        // A listing already on screen stays usable while the fresh copy loads.
        setProgressVisible(listing == null);
        // ListingFetchedEvent or ListingFetchFailedEvent answers this post, and either one hides
        // the progress again.
        EventBus.getDefault().post(new CityRegion(listingId, locale));
    }

    private void bindFavourite() {
        // With no listing there is nothing to mark, so the heart keeps its current drawable.
        if (listing != null) {
            favouriteButton.setImageDrawable(ContextCompat.getDrawable(this,
                    favourites.hasKey(listing.getListingIdForFavourite()) ? R.drawable.ic_favorite_checked : R.drawable.ic_favorite_unchecked));
        }
    }

    /**
     * Without a listing only the error view shows.
     */
    private void bindListing() {
        // This method leaves the error view as it is; the fetch handlers decide whether it shows.
        if (listing == null) {
            contentView.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
            return;
        }
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.VISIBLE);

        listingModel.setListing(listing);
        titleView.setText(listingModel.getListingTitle());

        // A null or empty advertiser title falls back to the anonymous employer label.
        if (!TextUtils.isEmpty(listing.getAdvertiserTitle())) {
            companyView.setText(listing.getAdvertiserTitle());
        } else {
            companyView.setText(R.string.anonymous_employer);
        }

        // Empty values show the confidential placeholder, as on the listing cards.
        locationView.setText(listing.getLocation().isEmpty() ? getString(R.string.confidential) : listing.getLocation());
        workTypeView.setText(listing.getWorkType().isEmpty() ? getString(R.string.confidential) : listing.getWorkType());
        salaryView.setText(listing.getSalary().isEmpty() ? getString(R.string.confidential) : listing.getSalary());
        ageView.setText(listing.getListingAge(this));
        appliedView.setVisibility(listing.hasApplied() ? View.VISIBLE : View.GONE);

        String description = listing.getDescription();
        // A null or empty description gives empty text. Otherwise the HTML is parsed, and its
        // links are clickable through the movement method set in onCreate.
        descriptionView.setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description));

        bindFavourite();
    }

    private void toggleFavourite() {
        // Guests get the login prompt, and neither the heart nor the store changes.
        if (!listingRepository.isAuthenticated()) {
            LoginPromptDialog.showOnce(getSupportFragmentManager());
            return;
        }
        // The heart flips at once; the saved jobs fetched after the change confirm it, and a
        // failure puts it back.
        boolean hasKey = favourites.hasKey(listing.getListingIdForFavourite());
        favouriteButton.setImageDrawable(ContextCompat.getDrawable(this,
                hasKey ? R.drawable.ic_favorite_unchecked : R.drawable.ic_favorite_checked));
        // The beat animation plays only when adding, that is, when the listing was not yet saved.
        if (!hasKey) {
            favouriteButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heart_beat));
        }
        // The request carries the favourite id, not the listing id, and FavouriteChanged or
        // FavouriteChangeFailed answers it.
        EventBus.getDefault().post(new Nickname(listing.getListingIdForFavourite()));
    }

    /**
     * External applications open the employer's page (the apply URL, else the listing's page);
     * the others go through the apply screen, which needs a signed-in user.
     */
    private void apply() {
        // An applied listing only shows a toast, and no analytics event is logged.
        if (listing.hasApplied()) {
            Toast.makeText(this, R.string.already_applied, Toast.LENGTH_SHORT).show();
            return;
        }
        analytics.trackListingEvent("leads", "click_apply_button", categoryTitles, listing.getListingIdForFavourite());

        // Example: an external listing with an empty apply URL but a page URL opens that page,
        // tagged with UTM data for apply-button. If both URLs are empty, the flow falls through to
        // the sign-in check and the apply screen.
        String applyUrl = listing.getApplyUrl();
        if (TextUtils.isEmpty(applyUrl)) {
            applyUrl = listing.getUrl();
        }
        if (listing.isExternalApplication() && !TextUtils.isEmpty(applyUrl)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        UtmUrlBuilder.buildUtmUri(this, applyUrl, "apply-button")));
            } catch (ActivityNotFoundException e) {
                // No installed app can open the link, so the user only sees a snackbar.
                showSnackbar(R.string.error_open_apply_link);
            }
        } else if (!listingRepository.isAuthenticated()) {
            LoginPromptDialog.showOnce(getSupportFragmentManager());
        } else {
            Intent intent = ApplyActivity.createIntent(this, listing.getId());
            // The whole listing goes along as an extra, next to the id that createIntent already
            // sets.
            intent.putExtra("extra_listing", listing);
            // Request code 103 is matched again in onActivityResult.
            startActivityForResult(intent, 103);
        }
    }

    @Override
    void refresh() {
        // Logs a listing view for listingId; it fetches nothing.
        analytics.trackListingView("ShowJobListingActivity", listingId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication()).getComponent().inject(this);

        setContentView(R.layout.activity_show_job_listing);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.title_job_details));

        contentView = (ScrollView) findViewById(R.id.activity_show_job_listing_content);
        errorView = (NoResultsView) findViewById(R.id.activity_show_job_listing_error);
        progressLayout = (LinearLayout) findViewById(R.id.activity_show_job_listing_progress_bar);
        titleView = (TextView) findViewById(R.id.activity_show_job_listing_title);
        companyView = (TextView) findViewById(R.id.activity_show_job_listing_company);
        locationView = (TextView) findViewById(R.id.activity_show_job_listing_location);
        workTypeView = (TextView) findViewById(R.id.activity_show_job_listing_work_type);
        salaryView = (TextView) findViewById(R.id.activity_show_job_listing_salary);
        ageView = (TextView) findViewById(R.id.activity_show_job_listing_age);
        appliedView = (TextView) findViewById(R.id.activity_show_job_listing_applied);
        descriptionView = (TextView) findViewById(R.id.activity_show_job_listing_description);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        favouriteButton = (ImageView) findViewById(R.id.activity_show_job_listing_favourite);
        favouriteButton.setOnClickListener(this);
        applyButton = (RelativeLayout) findViewById(R.id.activity_show_job_listing_apply);
        applyButton.setOnClickListener(this);

        listingModel = new ListingViewModel();

        Intent intent = getIntent();
        listingId = intent.getStringExtra(EXTRA_LISTING_ID);
        categoryTitles = intent.getStringExtra(EXTRA_CATEGORY_TITLES);
        locale = intent.getStringExtra(EXTRA_LOCALE);
        // An empty locale, not only a missing one, falls back to the session's locale.
        if (TextUtils.isEmpty(locale)) {
            locale = listingRepository.getCurrentLocale();
        }
        if (intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            analytics.trackListingEvent("notification", "open_listing_notification", categoryTitles, listingId);
        }

        // A stored copy shows at once. With none, bindListing hides the content and the apply
        // button until the fetch is answered.
        listing = listingRepository.getListingById(listingId);
        bindListing();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Once a listing has arrived, later resumes skip the fetch.
        if (!fetched) {
            fetchListing();
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Clicks before any listing is known do nothing.
        if (listing == null) return;
        if (view == favouriteButton) {
            toggleFavourite();
        } else if (view == applyButton) {
            apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the apply screen, which ends with RESULT_OK once the application was sent.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            // Marking the listing applied locally shows the applied label and makes later apply
            // taps show the toast, with no refetch.
            listing.setHasApplied(true);
            bindListing();
            // This tells the caller that the listing's state changed.
            setResult(RESULT_OK);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListingFetchedEvent event) {
        fetched = true;
        setProgressVisible(false);
        // The event carries no listing, so the store is read again; a null there keeps the copy
        // already shown.
        Listing fetchedListing = listingRepository.getListingById(listingId);
        if (fetchedListing != null) {
            listing = fetchedListing;
        }
        bindListing();
        // The error view shows only when no copy exists at all, whether stored or fetched.
        errorView.setVisibility(listing == null ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListingFetchFailedEvent event) {
        setProgressVisible(false);
        // With a copy on screen the failure is only a snackbar. fetched stays false, so the next
        // resume retries.
        if (listing == null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            showSnackbar(R.string.error_fetch_listing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteChanged event) {
        // RESULT_OK tells the caller that the saved state changed.
        setResult(RESULT_OK);
        // Fetching the saved jobs again lets the heart and the other lists follow the change.
        EventBus.getDefault().post(new ProfileFetchRequest());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SavedJobsUpdatedEvent event) {
        // Redraws the heart from the favourites store once the saved jobs have been refreshed.
        bindFavourite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteChangeFailed event) {
        // Redrawing from the store undoes the early flip that toggleFavourite made.
        bindFavourite();
        showSnackbar(R.string.error_update_saved_jobs);
    }
}

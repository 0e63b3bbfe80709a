/*
 * Shows the job search results list and keeps it in step with a search flow driven through the
 * EventBus. The fragment posts search and next-page requests, and the matching loaded or failed
 * events come back to the @Subscribe handlers. Those handlers read listings, the listing cache,
 * paged listings and the result count from the injected ApiSessionStore. The handlers are active
 * only between onStart (register) and onStop (unregister). The progress layout and the list are
 * shown as opposites. An EndlessScrollListener asks for more pages, and the searching flag keeps
 * only one next-page request pending at a time.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.bus.AlertDeletedEvent;
import africa.roam.jobs.event.bus.FilterEvent;
import africa.roam.jobs.event.bus.FilteredListingsLoadedEvent;
import africa.roam.jobs.event.bus.ListingsLoadedEvent;
import africa.roam.jobs.event.bus.LoadNextPageEvent;
import africa.roam.jobs.event.bus.NextPageFailedEvent;
import africa.roam.jobs.event.bus.NextPageLoadedEvent;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.event.bus.SavedJobsUpdatedEvent;
import africa.roam.jobs.event.bus.SearchListingsEvent;
import africa.roam.jobs.callback.DoneCallback;
import africa.roam.jobs.callback.ReadyCallback;
import africa.roam.jobs.scroll.EndlessScrollListener;
import africa.roam.jobs.ui.AddAlertActivity;
import africa.roam.jobs.ui.FilterActivity;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.ShowAlertsActivity;
import africa.roam.jobs.ui.adapters.ListingAdapter;
import africa.roam.jobs.ui.view.NoResultsView;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobFindFragment extends Fragment
        implements ListingAdapter.ListingActionListener,
        EndlessScrollListener.LoadMoreCallback {

    /**
     * Injected in onCreate. It supplies listings, the listing cache, paged listings, the count,
     * auth state, filters and tags.
     */
    @Inject
    ApiSessionStore presenter;

    private RecyclerView recyclerView;
    private ListingAdapter adapter;
    private NoResultsView noResultsView;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    /**
     * A non-null value means a filter is applied. updateAdapter then skips the unfiltered cache,
     * and the clear-filter button acts only in that case.
     */
    private FilterEvent filterEvent;

    private TextView countText;

    private void setListHidden(Boolean v) {

        if (recyclerView != null) {
            recyclerView.setVisibility((v) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reports whether the progress layout is VISIBLE. It returns false before onCreateView has set
     * progressBar.
     */
    private Boolean isProgressVisible() {
        if (progressBar != null) {
            progressLayout.getVisibility();
            return (progressLayout.getVisibility() == View.VISIBLE);
        }
        return false;
    }

    /**
     * Uses the listing cache only when it is non-empty and no filter is set. Otherwise it falls
     * back to getListings(). When that is null, only the empty view is shown and the adapter keeps
     * its old items.
     */
    private void updateAdapter() {
        if (presenter.getListingsCache() != null
                && presenter.getListingsCache().size() > 0
                && filterEvent == null) {
            adapter.setItems(presenter.getListingsCache());
            setNoResultsVisible(presenter.getListingsCache().isEmpty());
        } else {
            if (presenter.getListings() != null) {
                adapter.setItems(presenter.getListings());
                setNoResultsVisible(presenter.getListings().isEmpty());
            } else {
                setNoResultsVisible(true);
            }
        }
    }

    public JobFindFragment() {
    }

    public static JobFindFragment newInstance() {
        return new JobFindFragment();
    }

    /**
     * Fills the count_job_total format string with presenter.getCount(). It needs countText, so it
     * must run after onCreateView.
     */
    private void updateCountText() {
        countText.setText(String.format(getString(R.string.count_job_total),
                presenter.getCount()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that presenter is set before any later lifecycle
        // call uses it.
        JobsApplication application = (JobsApplication) getActivity().getApplication();
        application.getComponent().inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_find, container, false);
        recyclerView = rootView.findViewById(R.id.fragment_job_find_recyclerview);
        progressLayout = rootView.findViewById(R.id.fragment_job_find_progress_linear_view);
        noResultsView = rootView.findViewById(R.id.fragment_job_find_empty);
        countText = rootView.findViewById(R.id.results_filter_counter);

        // Empties the cache on every view creation, so the first ListingsLoadedEvent after it
        // shows fresh results and not cached ones.
        presenter.clearListingCache();
        rootView.findViewById(R.id.filter_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FilterActivity.class);
                        // Starts the activity through the host activity's startActivityForResult
                        // with request code 1. The result therefore goes to the activity, not to
                        // this fragment.
                        getActivity().startActivityForResult(intent, 1);
                    }
                }
        );

        rootView.findViewById(R.id.clear_filter_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing works only while a filter is active. It posts a new unfiltered
                        // search, shows progress, restarts paging, replaces the saved headers with
                        // an empty map, and then re-reads the sticky FilterEvent. That event is
                        // null if onEvent(FilterEvent) has already removed it.
                        if (filterEvent != null) {
                            EventBus.getDefault().post(new SearchListingsEvent());
                            setProgressVisible(true);
                            resetPaging();
                            presenter.saveHeaders(new HashMap<>());
                            filterEvent = EventBus.getDefault().getStickyEvent(FilterEvent.class);
                        }
                    }
                }
        );

        progressBar = rootView.findViewById(R.id.fragment_job_find_progress);
        setProgressVisible(true);

        // The listener calls back into getVisibleThreshold and loadMore on this fragment as the
        // user scrolls.
        scrollListener = new EndlessScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        setListHidden(true);

        // The first search is posted once the views exist, so the loaded-event handlers have views
        // to update.
        EventBus.getDefault().post(new SearchListingsEvent());

        return rootView;
    }

    /**
     * Showing the empty view also calls presenter.resetFilters(), so an empty result drops the
     * current filters.
     */
    private void setNoResultsVisible(boolean b) {
        noResultsView.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) {
            presenter.resetFilters();
        }
    }

    /**
     * The progress layout and the list are set as opposites: progress shown means list hidden. The
     * layout is changed only once progressBar has been found.
     */
    private void setProgressVisible(boolean v) {
        if (progressBar != null) {
            progressLayout.setVisibility(v ? View.VISIBLE : View.GONE);
        }

        setListHidden(v);
    }

    @Override
    public void onBannerAction(String action) {
        // Routes banner taps. "profile" opens OverviewActivity with request code 100, "alert"
        // opens the alerts list, and "login" is handed to the activity if it implements
        // DoneCallback. Any other string shows an error toast.
        switch (action) {
            case "profile":
                Intent intent = OverviewActivity
                        .newOverviewIntent(getActivity(), false);
                startActivityForResult(intent, 100);
                break;
            case "alert":
                Intent alertsIntent = new Intent(getActivity(), ShowAlertsActivity.class);
                startActivity(alertsIntent);
                break;
            case "login":
                if (getActivity() instanceof DoneCallback) {
                    ((DoneCallback) getActivity()).onDone();
                }
                break;
            default:
                Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the register call in onStart, so no events reach this fragment while it is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reset the paging cycle
     */
    public void resetPaging() {
        scrollListener.reset();
        presenter.clearListingCache();
        page = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // Signed-in users see progress while the host activity, if it is a ReadyCallback, is told
        // it may start its work.
        if (presenter.isAuthenticated()) {
            setProgressVisible(true);
            if (getActivity() instanceof ReadyCallback) {
                ((ReadyCallback) getActivity()).onReady();
            }
        }

        // These handlers are not declared sticky, so registering does not deliver sticky events.
        // The pending FilterEvent and AlertDeletedEvent are fetched and passed to the handlers by
        // hand, and only when the presenter has tags.
        if (presenter.getTags().size() > 0) {
            filterEvent = EventBus.getDefault().getStickyEvent(FilterEvent.class);
            if (filterEvent != null) {
                onEvent(filterEvent);
            }

            AlertDeletedEvent alertDeleteEvent =
                    EventBus.getDefault().getStickyEvent(AlertDeletedEvent.class);

            if (alertDeleteEvent != null) {
                onEvent(alertDeleteEvent);
            }
        }
    }

    void showAlertSnackbar() {
        // The snackbar appears only for a signed-in user with at least one filter. Its OK action
        // opens AddAlertActivity so the filter can be saved as an alert.
        if (presenter.isAuthenticated() && presenter.getFilters() != null &&
                presenter.getFilters().size() > 0) {
            final Snackbar snackbar = Snackbar.make(
                    recyclerView,
                    R.string.filter_to_alert,
                    Snackbar.LENGTH_LONG);
            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                    startActivity(new Intent(getContext(), AddAlertActivity.class));
                }
            });
            snackbar.show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ListingAdapter(getActivity(), this);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    void showLoginDialog() {
        LoginPromptDialog.showOnce(getFragmentManager());
    }


    @Override
    public void onListingAction(String nickname) {

        // Signed-in users get a Nickname event for the tapped listing. Everyone else gets the
        // login prompt, which LoginPromptDialog.showOnce shows through the fragment manager.
        if (presenter.isAuthenticated()) {
            EventBus.getDefault().post(new Nickname(nickname));
        } else {
            showLoginDialog();
        }
    }



    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchListingsEvent event) {
        // A new search hides the empty view and shows progress in place of the list.
        setNoResultsVisible(false);
        setProgressVisible(true);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListingsLoadedEvent event) {
        setProgressVisible(false);
        this.updateAdapter();
        updateCountText();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertDeletedEvent event) {
        // Only hides progress. The list contents are not reloaded here.
        setProgressVisible(false);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SavedJobsUpdatedEvent event) {
        // Acts only when progress is showing, so a saved-jobs update does not change the layout
        // while results are already on screen.
        if (isProgressVisible()) {
            setProgressVisible(false);
            setListHidden(false);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilteredListingsLoadedEvent event) {
        setProgressVisible(false);
        updateAdapter();
        updateCountText();
        // Unlike the unfiltered load, a filtered load also offers to turn the filter into an
        // alert.
        showAlertSnackbar();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterEvent event) {
        setNoResultsVisible(false);
        setProgressVisible(true);

        // Removes the sticky copy so that a later onStart does not apply the same filter again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * True while a LoadNextPageEvent is pending. The NextPageLoaded and NextPageFailed handlers
     * clear it.
     */
    private boolean searching = false;

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextPageLoadedEvent event) {
        searching = false;

        // Replaces the adapter contents with the full paged list from the presenter, not only the
        // new page.
        adapter.setItems(presenter.getPagedListings());
        // Each loaded page raises page by one, and with it the visible threshold. For example,
        // after two pages from the start value of 1, the threshold is 3.
        page++;

        updateCountText();
    }

    private EndlessScrollListener scrollListener;
    private int page = 1;

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextPageFailedEvent event) {
        searching = false;
        setProgressVisible(false);
    }

    /**
     * The scroll listener uses this as its threshold, so the value grows with every page loaded.
     */
    @Override
    public int getVisibleThreshold() {
        return page;
    }

    @Override
    public void loadMore() {
        // Loads the next page only when the user id is non-null and not blank after trimming, and
        // no request is pending. Otherwise the scroll callback is ignored.
        if (presenter.getUserId() != null &&
                !TextUtils.isEmpty(presenter.getUserId().trim()) && !searching) {
            EventBus.getDefault().post(new LoadNextPageEvent());
            searching = true;
        }
    }
}

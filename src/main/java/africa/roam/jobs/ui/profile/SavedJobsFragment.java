/*
 * Shows the user's saved jobs when signed in, and a login prompt otherwise. The list is filled by
 * a ListingLoader through LoaderManager using loader id 3. onLoadFinished creates the adapter on
 * first delivery, switches between the list and the empty view, and stops the pull-to-refresh
 * spinner. A SavedJobsUpdatedEvent triggers a reload. Pull-to-refresh and FavouriteChanged only
 * notify the host activity and start the spinner. EventBus handlers are active between onStart and
 * onStop.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.callback.DoneCallback;
import africa.roam.jobs.callback.ReadyCallback;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.event.FavouriteChanged;
import africa.roam.jobs.event.bus.SavedJobsUpdatedEvent;
import africa.roam.jobs.loaders.ListingLoader;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.ui.adapters.ListingAdapter;
import africa.roam.jobs.ui.adapters.ListingsAdapter;
import africa.roam.jobs.ui.view.NoResultsView;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightermonday.R;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SavedJobsFragment extends Fragment
        implements ListingAdapter.ListingActionListener, 
                SwipeRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<List<Listing>> {

    @Inject
    ApiSessionStore presenter;

    private RecyclerView recyclerView;
    private ListingsAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private NoResultsView noResultsView;
    private LinearLayout loggedOutView;
    private RelativeLayout loggedInView;
    private TextView loginMessage;
    private Button loginButton;

    /**
     * Does not load by itself. It tells the host activity, if it is a ReadyCallback, and starts
     * the spinner, which stays on until onLoadFinished stops it.
     */
    private void refreshList() {
        if (getActivity() instanceof ReadyCallback) {
            ((ReadyCallback) getActivity()).onReady();
        }
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    public SavedJobsFragment() {
    }

    public static SavedJobsFragment newInstance() {
        return new SavedJobsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JobsApplication application = (JobsApplication) getActivity().getApplication();
        // Injection runs before super.onCreate so presenter is set before updateLoginState uses it
        // in onStart.
        application.getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_saved, container, false);

        loggedInView = rootView.findViewById(R.id.user_logged_in);
        loggedOutView = rootView.findViewById(R.id.user_not_logged_in);
        loginButton = rootView.findViewById(R.id.login_in_user);
        loginMessage = rootView.findViewById(R.id.login_to_view_message);

        recyclerView = rootView.findViewById(R.id.fragment_job_saved_recyclerview);
        noResultsView = rootView.findViewById(R.id.fragment_job_saved_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        swipeRefresh = rootView.findViewById(R.id.fragment_job_saved_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches between the logged-in and logged-out layouts. Only the logged-out case fills in the
     * prompt text, using the saved_jobs string as the format argument.
     */
    public void updateLoginState() {
        if (presenter.isAuthenticated()) {
            loggedInView.setVisibility(View.VISIBLE);
            loggedOutView.setVisibility(View.GONE);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);

            loginMessage.setText(String.format(
                    getString(R.string.login_or_sign_up_hint_favourites),
                    getString(R.string.saved_jobs)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        updateLoginState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the first load as soon as the views exist, whether or not the user is signed in.
        loadSavedJobs();

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login button forwards to the host activity only if it implements
                // DoneCallback.
                if(getActivity() instanceof DoneCallback) {
                    ((DoneCallback) getActivity()).onDone();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SavedJobsUpdatedEvent event) {
        loadSavedJobs();
    }

    /**
     * initLoader reuses loader 3 if it exists, and forceLoad then starts a fresh load anyway.
     * Every call therefore reloads, and the result arrives in onLoadFinished.
     */
    private void loadSavedJobs() {
        LoaderManager.getInstance(SavedJobsFragment.this).initLoader(3, null, this).forceLoad();
    }

    @Override
    public void onListingAction(String nickname) {
        // Unlike the job search list, this posts without checking authentication, because the list
        // is shown only to signed-in users.
        EventBus.getDefault().post(new Nickname(nickname));
    }

    @Override
    public void onBannerAction(String action) {
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteChanged event) {
        refreshList();
    }

    @Override
    public Loader<List<Listing>> onCreateLoader(int id, Bundle args) {
        return new ListingLoader(getActivity());
    }

    /**
     * The list is shown exactly when the empty view is hidden.
     */
    private void showEmptyState(boolean visible) {
        noResultsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (noResultsView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinished(Loader<List<Listing>> loader, List<Listing> result) {
        // The first delivery also creates and attaches the adapter. Every delivery updates the
        // views.
        if (adapter == null) {
            adapter = new ListingsAdapter(getActivity(), this);
            recyclerView.setAdapter(adapter);
        }
        // A null result leaves the list and empty view as they were, but the spinner is still
        // stopped below.
        if (result != null) {
            if (result.isEmpty()) {
                showEmptyState(true);
            } else {
                showEmptyState(false);
                adapter.setSavedJobs(result);
            }
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<List<Listing>> loader) {
        // no-op
    }
}

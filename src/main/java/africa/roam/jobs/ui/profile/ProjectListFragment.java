/*
 * Lists the profile's portfolios in a RecyclerView, filled from FeaturedListingLoader and
 * refreshed through EventBus. Opening the view, each swipe and each PortfoliosAdded event post
 * ProfileRefreshRequest. ProfileFetched or DraftGroup then forces the loader to run again.
 * onLoadFinished updates the adapter and stops the spinner. The add button and item actions go to
 * the parent fragment, and events are received only between onStart and onStop.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.DraftGroup;
import africa.roam.jobs.event.PortfoliosAdded;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.adapters.PortfoliosAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the profile's portfolios from FeaturedListingLoader. A refresh posts ProfileRefreshRequest, and
 * the list reloads when ProfileFetched or DraftGroup arrives.
 */
public class ProjectListFragment extends Fragment implements LoaderManager.LoaderCallbacks<ProfileFormState>, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private PortfoliosAdapter adapter;
    private PortfoliosAdapter.PortfoliosListener listener;

    public static ProjectListFragment newInstance() {
        return new ProjectListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement PortfoliosListener, or this cast throws
        // ClassCastException. The listener is shared by the add button and the adapter.
        this.listener = (PortfoliosAdapter.PortfoliosListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_list, container, false);

        recyclerView = rootView.findViewById(R.id.fragment_profile_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        swipeRefresh = rootView.findViewById(R.id.fragment_profile_list_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        final View addButton = rootView.findViewById(R.id.fragment_profile_list_fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddPortfolio();
            }
        });

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Loader<ProfileFormState> onCreateLoader(int id, Bundle args) {
        return new FeaturedListingLoader(getActivity());
    }

    private void loadProfiles() {
        // Loader 1 is created only on the first call and reused after that. forceLoad starts a new
        // load each time, and each load ends in onLoadFinished.
        this.getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onLoadFinished(Loader<ProfileFormState> loader, ProfileFormState data) {
        // The first result builds the adapter and attaches the listener. Later results replace its
        // profile data, and the adapter is set again only when the list view no longer holds it,
        // as after the view is recreated.
        if (adapter == null) {
            adapter = new PortfoliosAdapter(getActivity(), data);
            adapter.setListener(listener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProfile(data);
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
        // Ends the spinner that requestRefresh turned on.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<ProfileFormState> loader) {
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.projects_portfolios_title));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the current data at once, then asks for a profile refresh. The reload that follows
        // comes with ProfileFetched or DraftGroup.
        loadProfiles();
        requestRefresh(true);
    }

    /**
     * The request is always posted. isVisible only decides whether the spinner is shown while
     * waiting.
     */
    private void requestRefresh(boolean isVisible) {
        EventBus.getDefault().post(new ProfileRefreshRequest());
        if(isVisible)
            swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        requestRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileFetched event) {
        loadProfiles();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PortfoliosAdded event) {
        // Added portfolios trigger a refresh without the spinner. The list itself reloads only
        // when ProfileFetched or DraftGroup arrives.
        requestRefresh(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftGroup event) {
        loadProfiles();
    }
}

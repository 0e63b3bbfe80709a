/*
 * Lists the profile's languages from a ProfileFormState that FeaturedListingLoader delivers, with
 * pull-to-refresh and an add button handled by the parent fragment. Showing the view starts a load
 * and posts ProfileRefreshRequest with the spinner on. ProfileFetched or SummaryGroup events rerun
 * the loader, whose delivery updates the adapter and stops the spinner, and LanguagesAdded posts
 * another refresh request without the spinner. The parent fragment must implement
 * LanguagesAdapter.LanguagesListener, and the host activity must be an OverviewActivity, since
 * onResume sets the toolbar title through a cast.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.LanguagesAdded;
import africa.roam.jobs.event.SummaryGroup;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.adapters.LanguagesAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.content.Context;
import android.os.Bundle;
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

public class LanguageListFragment extends android.support.v4.app.Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks<ProfileFormState>, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private LanguagesAdapter adapter;
    /**
     * Taken from the parent fragment in onAttach and handed to the adapter for row actions; the
     * add button calls it directly.
     */
    private LanguagesAdapter.LanguagesListener listener;

    /**
     * ProfileRefreshRequest is always issued, but the spinner only when showSwipeLoader is true. O turns
     * the spinner off.
     */
    private void requestRefresh(boolean showSwipeLoader) {
        EventBus.getDefault().post(new ProfileRefreshRequest());
        if (showSwipeLoader) {
            swipeRefresh.setRefreshing(true);
        }
    }

    public static LanguageListFragment newInstance() {
        return new LanguageListFragment();
    }

    private void loadProfiles() {
        // Id 1 with forceLoad: an existing loader is reused but loads again on every call, each
        // ending in onLoadFinished.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onRefresh() {
        requestRefresh(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the parent does not implement the
        // listener; with no parent fragment, listener is null.
        listener = (LanguagesAdapter.LanguagesListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_profile_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_profile_list_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(
            R.color.colorPrimary, R.color.colorPrimary,
            R.color.colorPrimary, R.color.colorPrimary);

        view.findViewById(R.id.fragment_profile_list_fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddLanguage();
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<ProfileFormState> loader, ProfileFormState data) {
        if (adapter == null) {
            // The first delivery builds the adapter with the data and the listener; later
            // deliveries only swap the profile in.
            adapter = new LanguagesAdapter(getActivity(), data);
            adapter.setListener(listener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProfile(data);
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
        // Stops the spinner on every delivery, whichever path started it.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public android.support.v4.content.Loader<ProfileFormState> onCreateLoader(int id, Bundle args) {
        return new FeaturedListingLoader(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so events posted while paused do not reach
        // this fragment.
        EventBus.getDefault().register(this);
        ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.languages));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load and the refresh request start together, and the spinner stays on until a
        // delivery stops it.
        loadProfiles();
        requestRefresh(true);
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<ProfileFormState> loader) {

    }

    /**
     * ProfileFetched and SummaryGroup both rerun the loader directly without showing the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileFetched event) {
        loadProfiles();
    }

    /**
     * A LanguagesAdded refresh never shows the spinner, unlike a pull.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguagesAdded event) {
        requestRefresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SummaryGroup event) {
        loadProfiles();
    }
}

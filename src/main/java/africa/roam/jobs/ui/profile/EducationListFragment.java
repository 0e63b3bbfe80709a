/*
 * Shows the profile's education entries in a swipe-to-refresh list and hands item actions and the
 * add button to the parent fragment. Data comes from a loader that yields a ProfileFormState;
 * refreshes go through the event bus. setLoading posts ProfileRefreshRequest, and when
 * ProfileFetched or ReferralGroup arrives the loader runs again and onLoadFinished creates or
 * updates the adapter and stops the indicator. ProfileChangedEvent posts another refresh request
 * without showing the indicator. Events are handled only while the fragment is started.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.ReferralGroup;
import africa.roam.jobs.bus.events.ProfileChangedEvent;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.adapters.EducationAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.ui.OverviewActivity;

import android.content.Context;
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

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EducationListFragment extends Fragment implements LoaderManager.LoaderCallbacks<ProfileFormState>,
        SwipeRefreshLayout.OnRefreshListener {
    private EducationAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    /**
     * Set in onAttach from the parent fragment and shared by the add button and the adapter.
     */
    private EducationAdapter.EducationListener itemClickListener;

    public static EducationListFragment newInstance() {
        EducationListFragment educationList = new EducationListFragment();
        return educationList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement EducationAdapter.EducationListener, otherwise this
        // cast throws.
        itemClickListener = (EducationAdapter.EducationListener) getParentFragment();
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
        // The adapter is a field and outlives the view, so a recreated view gets the existing
        // adapter back before any new load finishes.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_profile_list_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        // The same color four times gives a single-color spinner.
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);

        view.findViewById(R.id.fragment_profile_list_fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is left to the parent; this fragment opens no form itself.
                itemClickListener.onAddEducation();
            }
        });
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.education));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads what is available now, then asks for a fresh profile with the indicator shown. The
        // reload happens when ProfileFetched arrives.
        loadEducations();
        // The stored profile is shown first, then a fresh one is requested with the indicator on;
        // the list reloads when ProfileFetched arrives.
        setLoading(true);
    }

    private void loadEducations() {
        // initLoader returns the existing loader for id 1 when there is one, and forceLoad makes
        // it load again, so each call runs a fresh load.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }


    @Override
    public void onLoadFinished(Loader<ProfileFormState> loader, ProfileFormState profile) {
        // The first result creates the adapter and hooks up the listener; later results only swap
        // in the new profile.
        if (adapter == null) {
            adapter = new EducationAdapter(getActivity(), profile);
            adapter.setListener(itemClickListener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProfile(profile);
        }
        // Stops the indicator started by setLoading or by a swipe.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<ProfileFormState> loader) {
        // nothing to do
    }

    @Override
    public Loader<ProfileFormState> onCreateLoader(int id, Bundle args) {
        return new FeaturedListingLoader(getActivity());
    }

    @Override
    public void onRefresh() {
        // A swipe only requests a refresh. The list reloads when ProfileFetched comes back.
        setLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileFetched event) {
        loadEducations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileChangedEvent event) {
        // Requests another refresh without turning the indicator on.
        setLoading(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReferralGroup event) {
        loadEducations();
    }

    // Requests a profile refresh; shows the refresh indicator only when asked to
    private void setLoading(boolean loading) {
        // The request is posted whatever the flag; the flag only controls the indicator.
        EventBus.getDefault().post(new ProfileRefreshRequest());
        if (loading) {
            swipeRefresh.setRefreshing(true);
        }
    }
}

/*
 * Shows the profile's certifications in a pull-to-refresh list whose data comes from a loader that
 * yields a ProfileFormState. A refresh, from the pull gesture or from view creation, posts a
 * ProfileRefreshRequest on the EventBus. A later ProfileFetched or ReferenceGroup event forces the
 * loader to run again, and onLoadFinished builds or updates the adapter and stops the spinner. The
 * fragment listens on the bus only between onResume and onPause, so events posted while it is
 * paused are not delivered to it. The add button and the adapter's callbacks go to the parent
 * fragment, which must implement CertificationsAdapter.CertificationsListener.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.ReferenceGroup;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.CertificationsAdded;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.adapters.CertificationsAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;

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

/**
 * Certifications and awards list.
 */

public class CertificationListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<ProfileFormState>,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    /**
     * Created on the first finished load and kept for the fragment's lifetime, so a recreated view
     * can reattach it without waiting for another load.
     */
    private CertificationsAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Taken from the parent fragment in onAttach; if the parent does not implement the interface,
     * that cast throws ClassCastException.
     */
    private CertificationsAdapter.CertificationsListener listener;

    // Requests a profile refresh; optionally shows the refresh indicator.
    private void setLoading(boolean enabled) {

        // Posting the request does not change the list by itself; the list updates only when a
        // ProfileFetched event later triggers loadProfiles. With enabled false, the request is
        // sent but no spinner is shown.
        EventBus.getDefault().post(new ProfileRefreshRequest());
        if (enabled) {
            swipeRefresh.setRefreshing(true);
        }
    }

    public static CertificationListFragment newInstance() {
        return new CertificationListFragment();
    }

    private void loadProfiles() {

        // initLoader reuses loader id 1 if it already exists, and forceLoad makes it load again
        // anyway, so every call ends in a fresh onLoadFinished.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onRefresh() {

        setLoading(true);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        listener = (CertificationsAdapter.CertificationsListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_profile_list, container, false);

        recyclerView = rootView.findViewById(R.id.fragment_profile_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is already set when the view is rebuilt after an earlier load, for example
        // on return from the back stack, so the old rows reappear at once.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        swipeRefresh = rootView.findViewById(R.id.fragment_profile_list_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);

        // The same colour is passed four times so the spinner never changes colour while it
        // cycles.
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);

        rootView.findViewById(R.id.fragment_profile_list_fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddCertification();
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pairs with the register call in onResume; each resume registers and each pause
        // unregisters, so the fragment is never registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFinished(Loader<ProfileFormState> loader, ProfileFormState data) {

        // On the first load the adapter is created with the listener, because onCreateView had no
        // adapter to attach.
        if (adapter == null) {

            adapter = new CertificationsAdapter(getActivity(), data);
            adapter.setListener(listener);

            recyclerView.setAdapter(adapter);

        } else {

            adapter.setProfile(data);
        }

        // Stops the spinner whether the pull gesture or onViewCreated started it.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public Loader<ProfileFormState> onCreateLoader(int id, Bundle args) {

        return new FeaturedListingLoader(getActivity());
    }

    @Override
    public void onResume() {

        super.onResume();
        EventBus.getDefault().register(this);
        ((OverviewActivity)getActivity()).setToolbarTitle(getString(R.string.certs_and_awards));
    }

    @Override
    public void onLoaderReset(Loader<ProfileFormState> loader) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        loadProfiles();
        // Shows the data the loader already has straight away and also asks for a refresh; the
        // refreshed data arrives through the ProfileFetched handler.
        setLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileFetched event) {

        loadProfiles();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CertificationsAdded event) {

        // Asks for a refresh without a spinner; the new certification appears once the resulting
        // ProfileFetched event reloads the list.
        setLoading(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReferenceGroup event) {

        loadProfiles();
    }
}

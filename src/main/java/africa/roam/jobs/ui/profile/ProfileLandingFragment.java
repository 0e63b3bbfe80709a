/*
 * Lists the profile sections in a RecyclerView, filled by a loader and refreshed through the
 * default EventBus. Opening the view loads the stored profile and posts ProfileRefreshRequest with
 * the spinner on; a ProfileFetched event then reloads through the loader, and onLoadFinished stops
 * the spinner. Skill changes ask for another server refresh, while CV upload and delete outcomes
 * only reload. The fragment listens only between onResume and onPause, and passes its parent
 * fragment to the adapter as the section listener.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.bus.event.CvDeleteCancelled;
import africa.roam.jobs.bus.event.CvDeleted;
import africa.roam.jobs.bus.event.CvUploadCancelled;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.bus.event.SkillsAdded;
import africa.roam.jobs.bus.event.SkillsDeleted;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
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

public class ProfileLandingFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<ProfileFormState>,
        SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ProfileSectionsAdapter.ProfileSectionsListener listener;
    private RecyclerView recyclerView;
    private ProfileSectionsAdapter adapter;

    /**
     * Only posts the request; the spinner started here is stopped in onLoadFinished.
     */
    private void requestReload(boolean setRefreshing) {
        EventBus.getDefault().post(new ProfileRefreshRequest());
        if (setRefreshing) {
            refreshLayout.setRefreshing(true);
        }
    }

    public static ProfileLandingFragment newInstance() {
        return new ProfileLandingFragment();
    }

    private void loadProfile() {
        // initLoader reuses loader 1 if it exists, and forceLoad makes it load again even when it
        // already holds a result.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onRefresh() {
        requestReload(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a parent fragment implementing ProfileSectionsListener, as ProfileFragment
        // does; any other parent throws ClassCastException, and no parent gives null.
        listener = (ProfileSectionsAdapter.ProfileSectionsListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((JobsApplication) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile_landing, container, false);

        recyclerView = (RecyclerView) root.findViewById(R.id.fragment_profile_landing_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.fragment_profile_landing_swipe_refresh);
        refreshLayout.setOnRefreshListener(this);
        // The same color four times gives a single-colored spinner.
        int[] refreshColors = {R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary};
        refreshLayout.setColorSchemeResources(refreshColors);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events posted while paused are missed
        // unless sticky.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<ProfileFormState> loader, ProfileFormState profile) {
        // The first result creates the adapter and wires the listener; later results update it in
        // place so the RecyclerView keeps its adapter.
        if (adapter == null) {
            adapter = new ProfileSectionsAdapter(profile);
            adapter.setListener(listener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProfile(profile);
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public android.support.v4.content.Loader<ProfileFormState> onCreateLoader(int id, Bundle args) {
        // Ignores id and args; the only loader started is id 1 from loadProfile.
        return new FeaturedListingLoader(getActivity());
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<ProfileFormState> loader) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscribers below are not declared sticky, so registering does not deliver stored
        // sticky events, which is why the lookup below is needed; the activity must be an
        // OverviewActivity for the title call that follows.
        EventBus.getDefault().register(this);
        ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.title_activity_profile));
        // Handle a cancelled upload that was posted while this screen was not registered
        CvUploadCancelled event = EventBus.getDefault().getStickyEvent(CvUploadCancelled.class);
        if (event != null) {
            onEvent(event);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The current profile is loaded at once and a refresh is requested with the spinner
        // showing. ProfileFetched then triggers a second load.
        loadProfile();
        requestReload(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileFetched event) {
        loadProfile();
    }

    /**
     * Skill changes ask for a server refresh rather than reloading locally. The reload follows
     * once ProfileFetched arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkillsAdded event) {
        requestReload(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkillsDeleted event) {
        requestReload(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvUploaded event) {
        // Upload and delete outcomes reload the local profile without asking the server.
        loadProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvUploadCancelled event) {
        // Removing the sticky event stops a later onResume from handling the same cancel again.
        EventBus.getDefault().removeStickyEvent(event);
        loadProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvDeleted event) {
        loadProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvDeleteCancelled event) {
        loadProfile();
    }
}

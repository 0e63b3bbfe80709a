/*
 * Lists the profile's experiences in a RecyclerView, filled from FeaturedListingLoader and kept in
 * step with profile refreshes over EventBus. Opening the view, each swipe and each
 * ExperiencesAdded event post ProfileRefreshRequest. ProfileFetched or NoteGroup then forces the
 * loader to run again. onLoadFinished hands the new data to the adapter and stops the spinner. Add
 * and item actions go to the parent fragment, and events are handled only between onStart and
 * onStop.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.event.NoteGroup;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.ExperiencesAdded;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.adapters.ExperiencesAdapter;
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
 * Shows the profile's experiences from FeaturedListingLoader. A refresh posts ProfileRefreshRequest, and
 * the list reloads on ProfileFetched or NoteGroup.
 */
public class ExperienceListFragment extends Fragment implements LoaderManager.LoaderCallbacks<ProfileFormState>, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefresh;

    private ExperiencesAdapter adapter;
    private ExperiencesAdapter.ExperiencesListener listener;

    public static ExperienceListFragment newInstance() {
        return new ExperienceListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement ExperiencesListener, or this cast throws
        // ClassCastException at attach time. The same listener is given to the adapter and to the
        // add button.
        this.listener = (ExperiencesAdapter.ExperiencesListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JobsApplication application = (JobsApplication) getActivity().getApplication();
        // Injection through the application's component runs before super.onCreate.
        application.getComponent().inject(this);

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
                listener.onAddExperience();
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

    private void loadExperiences() {
        // initLoader creates loader 1 only the first time and reuses it afterwards. forceLoad then
        // makes it load again, so every call leads to a fresh onLoadFinished.
        this.getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onLoadFinished(Loader<ProfileFormState> loader, ProfileFormState data) {
        // The first result creates the adapter with the listener. Later results replace the
        // profile data and reattach the adapter to a recreated list view.
        if (adapter == null) {
            adapter = new ExperiencesAdapter(getActivity(), data);
            adapter.setListener(listener);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProfile(data);
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
        // Stops the spinner that requestRefresh started, whether the load came from a refresh or
        // from an event.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoaderReset(Loader<ProfileFormState> loader) {
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        ((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.experience));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the data that is available now, then asks for a profile refresh. When that refresh
        // finishes, its ProfileFetched event reloads the list.
        loadExperiences();
        requestRefresh(true);
    }

    /**
     * isVisible controls only the spinner. The refresh request is posted either way.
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
        loadExperiences();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperiencesAdded event) {
        // ExperiencesAdded requests a refresh without the spinner; the reload itself comes with
        // ProfileFetched or NoteGroup.
        requestRefresh(false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteGroup event) {
        loadExperiences();
    }
}

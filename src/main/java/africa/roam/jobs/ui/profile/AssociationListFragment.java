/*
 * Shows the user's associations in a pull-to-refresh list, backed by a loader that produces a
 * ProfileFormState and an adapter created on the first load result. Refreshing happens in two
 * steps: requestRefresh posts a ProfileRefreshRequest on the EventBus, and when a ProfileFetched
 * or ListingGroup event arrives the loader is rerun to rebuild the list. The parent fragment acts
 * as the listener for adapter actions and for the add button. Bus events are received only between
 * onResume and onPause.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.ListingGroup;
import africa.roam.jobs.bus.event.ProfileRefreshNeeded;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.adapters.AssociationsAdapter;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociationListFragment extends android.support.v4.app.Fragment
		implements android.support.v4.app.LoaderManager.LoaderCallbacks<ProfileFormState>,
		SwipeRefreshLayout.OnRefreshListener {

	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefresh;

	private AssociationsAdapter adapter;
	private AssociationsAdapter.AssociationsListener listener;

	/**
	 * showSpinner is false for refreshes triggered by a ProfileRefreshNeeded event, so those run
	 * without the swipe indicator; the indicator is switched off again in onLoadFinished.
	 */
	private void requestRefresh(boolean showSpinner) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new ProfileRefreshRequest());
		if (showSpinner) swipeRefresh.setRefreshing(true);
	}

	public static AssociationListFragment newInstance() {
		return new AssociationListFragment();
	}

	/**
	 * initLoader returns the already existing loader for id 1 after the first call, so forceLoad
	 * is what makes every call read the data again.
	 */
	private void loadProfiles() {
		getLoaderManager().initLoader(1, null, this).forceLoad();
	}

	@Override
	public void onRefresh() {
		requestRefresh(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The parent fragment must implement AssociationsListener, or this cast throws
		// ClassCastException when the fragment is attached.
		listener = (AssociationsAdapter.AssociationsListener) getParentFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_profile_list, container, false);
		recyclerView = view.findViewById(R.id.fragment_profile_list_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		swipeRefresh = view.findViewById(R.id.fragment_profile_list_swipe_refresh);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(
				R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
		View fab = view.findViewById(R.id.fragment_profile_list_fab);
		fab.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onAddAssociation();
					}
				});
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onLoadFinished(
			android.support.v4.content.Loader<ProfileFormState> loader,
			ProfileFormState profile) {
		// The adapter is built once and afterwards only handed the new profile, keeping its
		// listener.
		if (adapter == null) {
			adapter = new AssociationsAdapter(getActivity(), profile);
			adapter.setListener(listener);
		} else {
			adapter.setProfile(profile);
		}
		// The adapter outlives the view, so after the view is recreated the new RecyclerView has
		// no adapter and gets the existing one attached; otherwise setAdapter is skipped.
		if (recyclerView.getAdapter() != adapter) {
			recyclerView.setAdapter(adapter);
		}
		swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onLoaderReset(android.support.v4.content.Loader<ProfileFormState> loader) {

	}

	@Override
	public android.support.v4.content.Loader<ProfileFormState> onCreateLoader(int loaderId, Bundle args) {
		return new FeaturedListingLoader(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.associations));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both steps run: the loader shows whatever is already stored right away, and the refresh
		// request asks for fresh data with the spinner shown.
		loadProfiles();
		requestRefresh(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ProfileFetched event) {
		loadProfiles();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ProfileRefreshNeeded event) {
		requestRefresh(false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ListingGroup event) {
		loadProfiles();
	}
}

/*
 * Shows the user's job applications (enquiries) in a pull-to-refresh list with a title search box
 * and two sort toggles, or a login prompt when the session is not authenticated. On resume it
 * registers on the EventBus, posts ApplicationsRequest and shows the spinner. An
 * ApplicationsFetched event reruns the EnquiryLoader, whose delivery replaces the stored list,
 * fills the adapter and stops the spinner; ApplicationsFetchFailed only stops the spinner. Search
 * filters from the stored list, while sorting reorders whatever the adapter currently holds. The
 * injected session decides which layout shows and supplies the locale and category titles passed
 * when a row's call action opens a listing.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.callback.DoneCallback;
import africa.roam.jobs.event.ApplicationsFetchFailed;
import africa.roam.jobs.event.ApplicationsFetched;
import africa.roam.jobs.event.ApplicationsRequest;
import africa.roam.jobs.loaders.EnquiryLoader;
import africa.roam.jobs.model.Enquiry;
import africa.roam.jobs.ui.AssessmentWebViewActivity;
import africa.roam.jobs.ui.ShowJobListingActivity;
import africa.roam.jobs.ui.adapters.EnquiryAdapter;
import africa.roam.jobs.ui.view.NoResultsView;
import africa.roam.jobs.util.FilterHelper;
import africa.roam.jobs.util.SortOption;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightermonday.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobApplicationsFragment extends android.support.v4.app.Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks<List<Enquiry>>, SwipeRefreshLayout.OnRefreshListener, EnquiryAdapter.EnquiryListener, View.OnClickListener, TextWatcher {
    private RecyclerView recyclerView;
    private EnquiryAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private NoResultsView noResultsView;
    private RelativeLayout loggedInLayout;
    private LinearLayout loggedOutLayout;
    private TextView loginMessage;
    private Button loginButton;
    private TextView nameSortView;
    private TextView dateSortView;
    private EditText searchField;
    /**
     * This is the last full list delivered to O, and search always filters from it rather than
     * from what the adapter shows.
     */
    private List<Enquiry> enquiries;

    /**
     * Package-private rather than private so JobApplicationsFragment_MembersInjector can assign
     * it; it stays null until onCreate runs the injection.
     */
    ApiSessionStore session;

    /**
     * Filters are cleared and ApplicationsRequest is issued before the spinner is shown. The spinner
     * stays on until O runs or a ApplicationsFetchFailed event arrives.
     */
    private void reload() {
        resetFilters();
        EventBus.getDefault().post(new ApplicationsRequest());
        swipeRefresh.setRefreshing(true);
    }

    public static JobApplicationsFragment newInstance() {
        return new JobApplicationsFragment();
    }

    private void loadEnquiries() {
        // Id 2 names this fragment's loader: initLoader reuses an existing one and forceLoad
        // starts a fresh load on every call, so each call ends in another onLoadFinished delivery.
        getLoaderManager().initLoader(2, null, this).forceLoad();
    }

    /**
     * Called only from onLoadFinished, so a search that matches nothing leaves an empty list
     * visible rather than showing noResultsView.
     */
    private void updateEmptyState(boolean isEmpty) {
        noResultsView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (noResultsView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallClicked(String phoneNumber) {
        FilterHelper filterHelper = new FilterHelper(session);
        // A fresh FilterHelper reads the category titles from the session at click time, so they
        // match the current selection.
        Intent intent = ShowJobListingActivity.createIntent(getActivity(), phoneNumber, filterHelper.getSelectedCategoryTitles(), session.getCurrentLocale());
        // Started through the activity, so request code 102 comes back to the activity's
        // onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 102);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((JobsApplication) getActivity().getApplication()).getComponent().inject(this);
        // The injection above runs before super.onCreate, so session is set before any later
        // lifecycle step reads it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_applications, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_job_applications_recyclerview);
        noResultsView = (NoResultsView) view.findViewById(R.id.fragment_job_applications_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_job_applications_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary,
                R.color.colorPrimary, R.color.colorPrimary);

        // Starts empty so a search typed before the first delivery iterates over nothing instead
        // of failing.
        enquiries = new ArrayList<>();
        loggedInLayout = view.findViewById(R.id.user_logged_in);
        loggedOutLayout = view.findViewById(R.id.user_not_logged_in);
        loginButton = view.findViewById(R.id.login_in_user);
        loginMessage = view.findViewById(R.id.login_to_view_message);
        searchField = view.findViewById(R.id.search);
        nameSortView = view.findViewById(R.id.name);
        dateSortView = view.findViewById(R.id.date);
        dateSortView.setOnClickListener(this);
        nameSortView.setOnClickListener(this);
        // The fragment is its own TextWatcher, so each programmatic setText on searchField,
        // including those in resetFilters and onResume, also reruns onTextChanged.
        searchField.addTextChangedListener(this);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with EventBus.c().q(this) in h2, so the ApplicationsFetched and ApplicationsFetchFailed handlers
        // only run between h2 and d2.
        EventBus.getDefault().unregister(this);
    }

    public void updateLoginState() {
        // Only toggles which layout is visible; onResume still reloads the list whether or not the
        // user is signed in.
        if (session.isAuthenticated()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutLayout.setVisibility(View.GONE);
        } else {
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            // The shared login hint is formatted with the applications label as its single
            // argument.
            loginMessage.setText(String.format(getString(R.string.login_or_sign_up_hint_favourites), getString(R.string.applications_jobs)));
        }
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<List<Enquiry>> loader, List<Enquiry> data) {
        // The first delivery also creates the adapter
        if (adapter == null) {
            adapter = new EnquiryAdapter(getActivity(), this);
        }
        // The adapter is set again only when it differs, which avoids a full rebind on every
        // delivery.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
            // data must be non-null: it becomes the base list for every later search, and its
            // isEmpty decides the empty view.
            enquiries = data;
            adapter.setEnquiries(data);
            updateEmptyState(data.isEmpty());
        // This runs on every delivery, so the spinner started by reload stops too.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public android.support.v4.content.Loader<List<Enquiry>> onCreateLoader(int id, Bundle args) {
        return new EnquiryLoader(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before reload posts its request, so result events handled on the main thread
        // afterwards can reach this fragment.
        EventBus.getDefault().register(this);
        updateLoginState();
        reload();
        searchField.setText("");
    }

    @Override
    public void onLoaderReset(android.support.v4.content.Loader<List<Enquiry>> loader) {

    }

    public void resetFilters() {
        searchField.setText("");
        // Both sort labels return to the neutral colour and lose their underline; only the
        // highlight resets, the adapter keeps its current order.
        nameSortView.setTextColor(getResources().getColor(R.color.onboarding_text));
        // Clearing with AND-NOT removes just the underline and keeps any other paint flags the
        // view had.
        nameSortView.setPaintFlags(nameSortView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        dateSortView.setTextColor(getResources().getColor(R.color.onboarding_text));
        dateSortView.setPaintFlags(dateSortView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onEmailClicked(String email) {
        session.saveSelectedLocation(email);
        Intent intent = new Intent(getContext(), AssessmentWebViewActivity.class);
        intent.putExtra("listing_id", (String) null);
        startActivity(intent);
    }

    public void sortEnquiries(SortOption sortOption) {
        // Before the first delivery there is no adapter, so a sort tap only changes the highlight.
        if (adapter != null) {
            adapter.sort(sortOption);
            // Setting the same adapter again makes RecyclerView drop its views and bind every row
            // in the new order.
            recyclerView.setAdapter(adapter);
        }
    }

    public void highlightSort(TextView actionView, TextView placeholderView) {
        actionView.setTextColor(getResources().getColor(R.color.colorPrimary));
        // OR-ing the flag underlines the active label while keeping its other paint flags.
        actionView.setPaintFlags(actionView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        placeholderView.setTextColor(getResources().getColor(R.color.onboarding_text));
        placeholderView.setPaintFlags(placeholderView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts here, after onCreateView has assigned the recyclerView and
        // swipeRefresh that onLoadFinished uses.
        loadEnquiries();
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A host activity that does not implement DoneCallback makes the login button do
                // nothing.
                if (getActivity() instanceof DoneCallback) {
                    ((DoneCallback) getActivity()).onDone();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Choosing one sort underlines it and clears the other, so at most one label is
        // highlighted.
        if (view == nameSortView) {
            sortEnquiries(SortOption.NAME_ENUM);
            highlightSort(nameSortView, dateSortView);
        } else if (view == dateSortView) {
            sortEnquiries(SortOption.DATE_ENUM);
            highlightSort(dateSortView, nameSortView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplicationsFetched event) {
        // Unlike a pull-to-refresh, ApplicationsFetched reruns the loader without resetting search or
        // sort.
        loadEnquiries();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter the loaded enquiries by job title, case-insensitively
        if (!TextUtils.isEmpty(s)) {
            List<Enquiry> newData = new ArrayList<Enquiry>();
            for (Enquiry enquiry : enquiries) {
                // Both sides are lower-cased before contains, so typing "dev" keeps a title
                // "Android Developer"; getJobTitle must not return null.
                if (enquiry.getJobTitle().toLowerCase().contains(s.toString().toLowerCase())) {
                    newData.add(enquiry);
                }
            }

            // Before the first delivery there is no adapter, and the filtered list is dropped.
            if (adapter != null) {
                adapter.setEnquiries(newData);
            }

        } else {
            // Clearing the box restores the full stored list, except when that list is empty, in
            // which case the adapter keeps the rows it has.
            if (enquiries!=null && !enquiries.isEmpty()) {
                adapter.setEnquiries(enquiries);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplicationsFetchFailed event) {
        // Only the spinner stops; the list keeps the last delivered data.
        swipeRefresh.setRefreshing(false);
    }
}

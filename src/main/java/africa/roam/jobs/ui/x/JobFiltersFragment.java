package africa.roam.jobs.ui.x;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.bus.event.StartupEvent;
import africa.roam.jobs.event.LookupsFetchFailed;
import africa.roam.jobs.event.LookupsFetched;
import africa.roam.jobs.event.StringMap;
import africa.roam.jobs.event.bus.FilterEvent;
import africa.roam.jobs.event.bus.SearchListingsEvent;
import africa.roam.jobs.h.HintListener;
import africa.roam.jobs.h.ProgressListener;
import africa.roam.jobs.model.BaseApiObject;
import africa.roam.jobs.ui.FilterActivity;
import africa.roam.jobs.util.FilterHelper;
import africa.roam.jobs.util.MapUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brightermonday.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The filter form of FilterActivity. The host's "Add filter" button adds one filter (location, job
 * function, work type or industry, one value each), a tap on a listed filter removes it, and the
 * host's search button applies the filters with the keyword typed in the host's search bar.
 */
public class JobFiltersFragment extends Fragment {
    /**
     * The query keys of the filters, as FilterHelper and the filtered listings search read them.
     */
    private static final String[] KEYS = {"location", "job_function", "work_type", "industry"};
    private static final int[] TITLES = {R.string.radio_choice_location, R.string.radio_choice_function,
            R.string.radio_choice_workTypes, R.string.industry};

    private ApiSessionStore session;
    /**
     * Chosen lookup id (as a string) per filter key, in the order the filters were added.
     */
    private final Map<String, String> selectedIds = new LinkedHashMap<>();

    private EditText searchBar;
    private LinearLayout filterList;
    private TextView emptyText;
    private ProgressBar progressBar;

    public JobFiltersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_filters, container, false);
        filterList = rootView.findViewById(R.id.job_filters_list);
        emptyText = rootView.findViewById(R.id.job_filters_empty);
        progressBar = rootView.findViewById(R.id.job_filters_progress);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        session = ((FilterActivity) getActivity()).getSession();
        searchBar = getActivity().findViewById(R.id.filter_search_bar);
        ((HintListener) getActivity()).setSearchHint(R.string.label_search_jobs);

        getActivity().findViewById(R.id.add_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterTypes();
            }
        });
        getActivity().findViewById(R.id.search_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilters();
            }
        });

        // The form opens with the filters of the last search, which the session keeps as tags.
        Map<String, String> tags = session.getTags();
        for (String key : KEYS) {
            if (tags.get(key) != null) {
                selectedIds.put(key, tags.get(key));
            }
        }
        if (tags.get("q") != null) {
            searchBar.setText(tags.get("q"));
        }
        showFilters();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (choicesFor(KEYS[0]).isEmpty()) {
            loadLookups();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The pickers list the session's lookups; when they are missing (e.g. after a country change)
     * they are fetched again, and the form waits for them.
     */
    private void loadLookups() {
        setProgressVisible(true);
        EventBus.getDefault().post(new StartupEvent());
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterList.setVisibility(visible ? View.GONE : View.VISIBLE);
        ((ProgressListener) getActivity()).setProgressVisible(visible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LookupsFetched event) {
        setProgressVisible(false);
        showFilters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LookupsFetchFailed event) {
        setProgressVisible(false);
        showFilters();
    }

    /**
     * Lookup id to title for one filter key, sorted by title as the other pickers sort them.
     */
    private Map<String, String> choicesFor(String key) {
        switch (key) {
            case "location":
                return titlesOf(session.getLocations());
            case "job_function":
                return titlesOf(session.getCategories());
            case "work_type":
                return titlesOf(session.getWorkTypes());
            default:
                return session.getHeaderMap();
        }
    }

    private static Map<String, String> titlesOf(Map<Integer, ? extends BaseApiObject> lookups) {
        Map<String, String> titles = new LinkedHashMap<>();
        if (lookups != null) {
            for (Integer id : MapUtils.sortKeysByValue(lookups)) {
                titles.put(String.valueOf(id), lookups.get(id).getTitle());
            }
        }
        return titles;
    }

    private void showFilterTypes() {
        String[] types = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            types[i] = getString(TITLES[i]);
        }
        new AlertDialog.Builder(getActivity(), R.style.BMAlertDialogTheme)
                .setTitle(R.string.label_add_filter)
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPicker(which);
                    }
                })
                .show();
    }

    private void showPicker(int index) {
        final String key = KEYS[index];
        Map<String, String> choices = choicesFor(key);
        if (choices.isEmpty()) {
            loadLookups();
            return;
        }
        final String[] ids = choices.keySet().toArray(new String[0]);
        String[] labels = choices.values().toArray(new String[0]);
        new AlertDialog.Builder(getActivity(), R.style.BMAlertDialogTheme)
                .setTitle(TITLES[index])
                .setSingleChoiceItems(labels, Arrays.asList(ids).indexOf(selectedIds.get(key)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedIds.put(key, ids[which]);
                                dialog.dismiss();
                                showFilters();
                            }
                        })
                .show();
    }

    /**
     * One row per chosen filter; tapping a row removes that filter.
     */
    private void showFilters() {
        filterList.removeAllViews();
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            String id = selectedIds.get(key);
            if (id == null) continue;
            String title = choicesFor(key).get(id);
            TextView row = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.job_filter_row, filterList, false);
            row.setText(getString(R.string.filter_row, getString(TITLES[i]), title != null ? title : id));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIds.remove(key);
                    showFilters();
                }
            });
            filterList.addView(row);
        }
        emptyText.setVisibility(selectedIds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the search as the session's tags (query keys) and counts (the ids, which the add-alert
     * screen prefills from), then asks for the filtered listings. With no keyword and no filter it
     * goes back to the latest listings, as the list's clear button does.
     */
    private void applyFilters() {
        String keyword = searchBar.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>(
                new FilterHelper(session).buildFilterMap(new HashMap<>(selectedIds)));
        // buildFilterMap keeps every key; unset ones hold null and must not reach the query.
        params.values().removeAll(Collections.singleton((String) null));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("q", keyword);
        }

        Map<String, Integer> counts = new HashMap<>();
        for (Map.Entry<String, String> entry : selectedIds.entrySet()) {
            counts.put(entry.getKey(), Integer.valueOf(entry.getValue()));
        }
        session.saveHeaders(params);
        session.saveCounts(counts);

        if (params.isEmpty()) {
            EventBus.getDefault().post(new SearchListingsEvent());
        } else {
            EventBus.getDefault().postSticky(new FilterEvent());
            EventBus.getDefault().post(new StringMap(params));
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}

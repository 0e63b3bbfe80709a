/*
 * Hosts the job filter screen. On creation it sets the layout, runs the application component's
 * inject call, sets up the toolbar with an up arrow, and places a new JobFiltersFragment in the
 * container. Through the progress and hint callbacks, other code can reshape the search row and
 * change the search bar's hint. Both callbacks use views found in onCreate, so they only work
 * after it has run.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.h.HintListener;
import africa.roam.jobs.h.ProgressListener;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.ui.x.JobFiltersFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import android.support.v7.widget.Toolbar;
import android.support.v4.app.FragmentTransaction;

import com.brightermonday.R;

public class FilterActivity extends BaseActivity implements ProgressListener, HintListener {
    AnalyticsTracker analytics;
    ApiSessionStore session;
    private EditText searchBar;
    private Button addFilterButton, searchButton;

    @Override
    public void setProgressVisible(boolean visible) {
        // While progress shows, the search bar and add button are hidden and the search button
        // fills the row. Otherwise all three show, and the search button takes zero width with
        // weight 1, so it shares the leftover space.
        if (visible) {
            setSearchLayout(View.GONE, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);
        } else {
            setSearchLayout(View.VISIBLE, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        }
    }

    @Override
    void refresh() {
        // Records the screen view under a fixed name.
        this.analytics.trackScreen("FilterActivity");
    }

    /**
     * Visibility applies only to the bar and the add button. The search button always gets fresh
     * params, and a null weight builds them without any weight.
     */
    public void setSearchLayout(int visibility, int width, int height, Float weight) {
        searchBar.setVisibility(visibility);
        addFilterButton.setVisibility(visibility);
        LinearLayout.LayoutParams params;
        if (weight != null) {
            params = new LinearLayout.LayoutParams(width, height, weight);
        } else {
            params = new LinearLayout.LayoutParams(width, height);
        }
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int margin = (int) getResources().getDimension(R.dimen.button_margin);
        params.setMargins(margin, margin, margin, margin);
        searchButton.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_filters);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        searchBar = findViewById(R.id.filter_search_bar);
        addFilterButton = findViewById(R.id.add_filter);
        searchButton = findViewById(R.id.search_filter_button);
        Toolbar toolbar = findViewById(R.id.toolbar_filter_jobs);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A new fragment replaces the container's content every time onCreate runs, including when
        // the activity is recreated from saved state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        JobFiltersFragment fragment = new JobFiltersFragment();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void setSearchHint(int hint) {
        searchBar.setHint(hint);
    }

    /**
     * The filter form reads and stores the tags through this screen's session.
     */
    public ApiSessionStore getSession() {
        return session;
    }
}

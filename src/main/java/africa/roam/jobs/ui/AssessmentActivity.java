/*
 * Shows the user's assessment jobs in a vertical RecyclerView filled from
 * applicationRepository.getAssessmentJobList(). Each onResume registers on the default EventBus
 * and posts AssessmentListRequest. The two result handlers then swap the loader for either the
 * list or a text message, and onPause unregisters.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.event.AssessmentJobsFetchFailed;
import africa.roam.jobs.event.AssessmentJobsFetched;
import africa.roam.jobs.data.events.AssessmentListRequest;
import africa.roam.jobs.ui.adapters.AssessmentAdapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists assessments. The loader shows until AssessmentJobsFetched or AssessmentJobsFetchFailed arrives.
 */
public class AssessmentActivity extends BaseActivity {
    private RecyclerView assessmentList;
    private LinearLayout loadingView;

    /**
     * Attached to the RecyclerView only once the first results arrive.
     */
    private AssessmentAdapter assessmentAdapter;
    private TextView emptyMessageView;

    @Inject
    ApiSessionStore applicationRepository;
    @Inject
    AnalyticsTracker analytics;

    @Override
    void refresh() {
        analytics.trackScreen("AssessmentActivity");
    }

    /**
     * Takes a string resource id and hides both the loader and the list, leaving only the message.
     */
    public void showEmptyMessage(int message) {
        loadingView.setVisibility(View.GONE);
        assessmentList.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.VISIBLE);
        emptyMessageView.setText(message);
    }

    /**
     * Switches between the loader and the list. It does not touch emptyMessageView, so a message
     * shown earlier stays visible.
     */
    public void setListVisible(Boolean status) {
        if (status) {
            loadingView.setVisibility(View.GONE);
            assessmentList.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            assessmentList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication())
                .getComponent()
                .inject(this);

        setContentView(R.layout.activity_assessment);
        loadingView = (LinearLayout) findViewById(R.id.assessment_loader);
        emptyMessageView = (TextView) findViewById(R.id.no_assessments_completed);
        assessmentList = (RecyclerView) findViewById(R.id.assessment_recycler_view);

        assessmentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        assessmentAdapter = new AssessmentAdapter(this);

        setSupportActionBar((Toolbar) findViewById(R.id.activity_assessment_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.assessment);

        // Starts in the loading state until a result event arrives.
        setListVisible(Boolean.FALSE);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssessmentJobsFetched event) {
        // The adapter is filled before it is attached, so the list appears already populated.
        assessmentAdapter.setAssessments(applicationRepository.getAssessmentJobList());
        setListVisible(Boolean.TRUE);
        assessmentList.setAdapter(assessmentAdapter);
        // An empty result replaces the list that was just made visible with a "no assessments"
        // message.
        if (applicationRepository.getAssessmentJobList().size() == 0) {
            showEmptyMessage(R.string.incomplete_assessment);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Results posted while paused are dropped; the next onResume asks again.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Asked once the screen listens, so a quick answer is not lost.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AssessmentListRequest());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssessmentJobsFetchFailed event) {
        // A failed fetch replaces the loader with an error message instead of the list.
        showEmptyMessage(R.string.assessment_api_failed);
    }
}

/*
 * Runs an assessment in a JavaScript-enabled WebView, loaded from the URL held in
 * applicationRepository.getSelectedLocation(). A WebViewClient watches each finished page and
 * closes the screen once an exit endpoint is reached. For a listing-specific assessment it first
 * records the listing id through saveLocale, the same call ApplyActivity makes when an assessment
 * was already completed. Back presses before the session ends open a confirmation dialog instead
 * of leaving.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.brightermonday.R;

import javax.inject.Inject;

public class AssessmentWebViewActivity extends BaseActivity {
    /**
     * Set only by onPageFinished; it decides whether the back button leaves at once or asks first.
     */
    boolean sessionFinished = false;
    /**
     * Stays true when no listing_id was passed, and in that case saveLocale is skipped.
     */
    boolean isGenericAssessment = true;
    private String listingId;
    @Inject
    ApiSessionStore applicationRepository;
    @Inject
    AnalyticsTracker analytics;

    @Override
    void refresh() {
        analytics.trackListingView("AssessmentWebView", listingId);
    }

    /**
     * A finished session leaves directly, after saving the listing id if there is one. An
     * unfinished one asks the user to confirm.
     */
    @Override
    public void onBackPressed() {
        if (sessionFinished) {
            if (!isGenericAssessment)
                applicationRepository.saveLocale(listingId);
            super.onBackPressed();
        } else {
            final Dialog quitDialog = new Dialog(AssessmentWebViewActivity.this, R.style.AssessmentCustomDialog);
            quitDialog.setContentView(R.layout.close_webview_dialog);
            Button closeAssessment = (Button) quitDialog.findViewById(R.id.close_assessment);
            Button finishAssessment = (Button) quitDialog.findViewById(R.id.finish_assessment);
            // Closing from the dialog finishes without calling saveLocale.
            closeAssessment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitDialog.dismiss();
                    finish();
                }
            });
            // This button only dismisses the dialog so the user can carry on with the assessment.
            finishAssessment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitDialog.dismiss();
                }
            });
            quitDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication())
                .getComponent()
                .inject(this);

        Intent assessmentIntent = getIntent();
        // ApplyActivity passes listing_id. A missing or empty value leaves the assessment marked
        // as generic.
        if(!TextUtils.isEmpty(assessmentIntent.getExtras().getString("listing_id"))) {
            isGenericAssessment = false;
            listingId = assessmentIntent.getExtras().getString("listing_id");
        }

        setContentView(R.layout.activity_assessment_webview);

        WebView assessmentWebview = (WebView) findViewById(R.id.assessment_webview);
        // JavaScript, DOM storage and script-opened windows are enabled for the assessment pages,
        // and the wide viewport with overview mode fits them to the screen.
        assessmentWebview.getSettings().setJavaScriptEnabled(true);
        assessmentWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        assessmentWebview.getSettings().setUseWideViewPort(true);
        assessmentWebview.getSettings().setLoadWithOverviewMode(true);
        assessmentWebview.getSettings().setDomStorageEnabled(true);
        assessmentWebview.getSettings().setSupportMultipleWindows(true);
        assessmentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Reaching either exit endpoint ends the assessment session.
                sessionFinished = url.contains(getString(R.string.exit_webview_url_endpoint_enquiry)) ||
                        url.contains(getString(R.string.exit_webview_url_endpoint_login));
                // Finishing here skips the back-press dialog entirely.
                if(sessionFinished) {
                    if (!isGenericAssessment)
                        applicationRepository.saveLocale(listingId);
                    finish();
                }
            }
        });
        // When no URL is stored, the WebView loads nothing.
        if (applicationRepository.getSelectedLocation() != null)
            assessmentWebview.loadUrl(applicationRepository.getSelectedLocation());

        setSupportActionBar((Toolbar) findViewById(R.id.activity_assessment_webview_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.assessment);
    }
}

/*
 * Shows the about screen: contact rows are filled from session values, with empty ones hidden, and
 * the installed app version is written into a header text. Session and analytics are injected in
 * onCreate before any row is filled. Up in the action bar simply finishes the activity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.util.Logger;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class AboutActivity extends BaseActivity {
    ApiSessionStore userSession;
    AnalyticsTracker analytics;

    /**
     * TextUtils.isEmpty treats null and "" alike, so a row appears only for a non-empty value;
     * GONE also removes the row's space from the layout.
     */
    private void setContactRow(String data, LinearLayout row, TextView textView) {
        if (!TextUtils.isEmpty(data)) {
            row.setVisibility(View.VISIBLE);
            textView.setText(data);
        } else {
            row.setVisibility(View.GONE);
        }
    }

    @Override void refresh() {
        analytics.trackScreen("AboutActivity");
    }

    @SuppressLint("SetTextI18n")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setContactRow(userSession.getContactDetails(), (LinearLayout) findViewById(R.id.display_contact_details), (TextView) findViewById(R.id.contact_detail));
        setContactRow(userSession.getContactUrl(), (LinearLayout) findViewById(R.id.display_webpage), (TextView) findViewById(R.id.contact_web_text));
        setContactRow(userSession.getFacebookUrl(), (LinearLayout) findViewById(R.id.display_facebook), (TextView) findViewById(R.id.contact_facebook_text));
        setContactRow(userSession.getTwitterUrl(), (LinearLayout) findViewById(R.id.display_twitter), (TextView) findViewById(R.id.contact_twitter_text));
        setContactRow(userSession.getLinkedinUrl(), (LinearLayout) findViewById(R.id.display_linkedin), (TextView) findViewById(R.id.contact_linkedin_text));
        setContactRow(userSession.getInstagramUrl(), (LinearLayout) findViewById(R.id.display_instagram), (TextView) findViewById(R.id.contact_instagram_text));

        try {
            // Flags 0 asks for the basic package fields only, for the app's own package name.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;

            TextView textView = (TextView) findViewById(R.id.textViewText3);

            if (textView != null) {
                // E.g. versionName "3.2" and versionCode 57 give "3.2 (Rev. 57)"; the SuppressLint
                // above covers this concatenated, untranslated text.
                textView.setText(versionName + " (Rev. " + versionCode + ")");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWithThrowable(Log.ERROR, "AboutActivity", e.getMessage(), e);
            e.printStackTrace();
        }

        // Only valid after setSupportActionBar above has installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows the user's email, mobile number and full name, and opens a separate edit screen for email,
 * mobile, personal details or password when that row is tapped. The details are read again from
 * ProfileStore on every onResume, so changes made on an edit screen appear on return. clickEnabled
 * lets one tap through per visit; onResume turns it back on.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

/**
 * AccountSettingsActivity.java
 * This is the class to handle the user details
 * and ensure that when the user details are edited they
 * are reflected in the settings screen
 */
public class AccountSettingsActivity extends BaseActivity implements View.OnClickListener {
    // instance variables
    // analytics object used to track screen views.
    AnalyticsTracker analytics;
    ApiSessionStore settingsManager;
    /**
     * Source of the User whose email, mobile number and full name fill the three text views.
     */
    ProfileStore userManager;

    TextView emailView;
    TextView mobileView;
    TextView fullNameView;

    LinearLayout emailLayout;
    LinearLayout mobileLayout;
    LinearLayout personalLayout;
    LinearLayout passwordLayout;

    /**
     * Once a tap is handled, further taps are ignored until onResume, so a quick double tap cannot
     * open two edit screens.
     */
    Boolean clickEnabled = true;

    /**
     * This method is used to refresh the user's account details
     * whenever these are changed
     */
    private void refreshAccountDetails() {
        // Runs from onResume, after onCreate has found the views, so the views are never null
        // here.
        User user = userManager.getUser();

        emailView.setText(user.getEmail());
        mobileView.setText(user.getMobileNumber());
        fullNameView.setText(user.getFullNameString());
    }

    @Override
    void refresh() {
        analytics.trackScreen("AccountSettingsActivity");
    }

    /**
     * This function simply enables the home button as the user
     * back button in order for the back button to trigger the back
     * functionality.
     */
    void enableHomeButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (clickEnabled) {
            if (view == emailLayout) {
                startActivity(new Intent(this, AccountEmailActivity.class));
            } else if (view == mobileLayout) {
                startActivity(new Intent(this, AccountMobileNumberActivity.class));
            } else if (view == personalLayout) {
                startActivity(new Intent(this, AccountPersonalDetailsActivity.class));
            } else if (view == passwordLayout) {
                startActivity(new Intent(this, AccountPasswordActivity.class));
            }

            // This flag is cleared after any tap on a listened view, including a view that matches
            // none of the four rows.
            clickEnabled = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injection can follow the layout here because userManager is first used in onResume.
        setContentView(R.layout.activity_account_settings);

        ((JobsApplication) getApplication()).getComponent()
                .inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_account_settings);
        toolbar.setTitle(R.string.account_settings);
        setSupportActionBar(toolbar);
        enableHomeButton();

        emailView = (TextView) findViewById(R.id.activity_account_settings_email_address);
        mobileView = (TextView) findViewById(R.id.activity_account_settings_mobile_number);
        fullNameView = (TextView) findViewById(R.id.activity_account_settings_full_name);

        emailLayout = (LinearLayout) findViewById(R.id.activity_account_settings_email_view);
        mobileLayout = (LinearLayout) findViewById(R.id.activity_account_settings_mobile_view);
        personalLayout = (LinearLayout) findViewById(R.id.activity_account_settings_personal_view);
        passwordLayout = (LinearLayout) findViewById(R.id.activity_account_settings_password_view);

        emailLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccountDetails();

        // Runs again on return from an edit screen, so the rows can be tapped again.
        clickEnabled = true;
    }
}

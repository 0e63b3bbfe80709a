/*
 * Lets the user change the account email: a typed address is checked, written into the stored
 * user, and an UpdateUserEvent is posted for another component to act on. The outcome comes back
 * as UserUpdated or UserUpdateFailed on the EventBus. The activity subscribes only while resumed
 * and, on resume, handles any such result left as a sticky event while it was paused. Each handled
 * event is removed from the sticky store so it is not handled twice.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.UserUpdateFailed;
import africa.roam.jobs.bus.event.UpdateUserEvent;
import africa.roam.jobs.event.UserUpdated;
import africa.roam.jobs.model.User;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountEmailActivity extends BaseActivity implements View.OnClickListener {
    private Button saveButton;
    private TextInputEditText emailInput;
    private ProgressBar progressBar;

    ProfileStore userRepository;
    AnalyticsTracker analytics;

    private void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean isEmailValid() {
        if (!emailInput.getText().toString().isEmpty()) {
            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(emailInput.getText());
            return matcher.matches();
        }
        return true;
    }

    @Override void refresh() {
        analytics.trackScreen("AccountEmailActivity");
    }

    void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override public void onClick(View v) {
        // A non-empty invalid address makes the click do nothing, with no error shown; an empty
        // field closes the screen without saving.
        if (v == saveButton && isEmailValid()) {
            if (!emailInput.getText().toString().isEmpty()) {
                showProgress(true);

                User user = userRepository.getUser();
                // With no stored user the spinner is turned off again and nothing is posted.
                if (user == null) {
                    showProgress(false);
                    return;
                }
                // The new address is stored locally before the event is posted, since
                // UpdateUserEvent carries no data of its own.
                user.setEmail(emailInput.getText().toString());
                userRepository.setUser(user);

                EventBus.getDefault().post(new UpdateUserEvent());
            } else {
                finish();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_email);
        ((JobsApplication) getApplication()).getComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_account_email);
        toolbar.setTitle(R.string.email_address);
        setSupportActionBar(toolbar);

        setupActionBar();

        TextView titleTextView = (TextView) findViewById(R.id.activity_account_email_title);
        saveButton = (Button) findViewById(R.id.activity_account_email_save);
        saveButton.setOnClickListener(this);

        emailInput = (TextInputEditText) findViewById(R.id.activity_account_email_change_email);
        TextView emailPendingIndicator = (TextView) findViewById(R.id.activity_account_email_email_address_pending);
        TextView invalidEmailHint = (TextView) findViewById(R.id.activity_account_email_validation_desc);
        progressBar = (ProgressBar) findViewById(R.id.activity_account_email_progress_bar);

        // The card texts are set only when a user is stored; otherwise the layout defaults stay.
        User user = userRepository.getUser();

        if (user != null) {
            TextView cardTitle = (TextView) findViewById(R.id.activity_account_email_card_title);
            TextView cardBody = (TextView) findViewById(R.id.activity_account_email_email_address);

            invalidEmailHint.setText(getString(R.string.invalid_email_hint, user.getEmail()));
            // Unverified users see the verify title, the pending marker and a hint built from
            // their current address; verified users see neither marker nor hint.
            titleTextView.setText(user.isEmailVerified() ? getString(R.string.email_address)
                : getString(R.string.verify_email_address));
            emailPendingIndicator.setText(String.format("-%s", getString(R.string.pending_verification)));
            emailPendingIndicator.setVisibility(user.isEmailVerified() ? View.GONE : View.VISIBLE);
            invalidEmailHint.setVisibility(user.isEmailVerified() ? View.GONE : View.VISIBLE);
            cardTitle.setText(user.isEmailVerified() ? getString(R.string.verified_email_address)
                : getString(R.string.email_address));
            cardBody.setText(user.getEmail());
        }
        //check we don't show keyboard automatically
        hideKeyboard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdated event) {
        // Removing the sticky copy stops onResume from handling the same result again when the
        // screen comes back.
        EventBus.getDefault().removeStickyEvent(event);

        showProgress(false);
        finish();
    }

    @Override protected void onPause() {
        super.onPause();

        // While unregistered, results reach this screen only through the sticky checks in
        // onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // register does not deliver sticky events to these non-sticky subscribers, so each result
        // type is fetched and handled by hand; both checks always run.
        UserUpdated user = EventBus.getDefault().getStickyEvent(UserUpdated.class);

        if (user != null) {
            onEvent(user);
        }

        UserUpdateFailed error = EventBus.getDefault().getStickyEvent(UserUpdateFailed.class);

        if (error != null) {
            onEvent(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdateFailed error) {
        EventBus.getDefault().removeStickyEvent(error);

        showProgress(false);
        // The screen stays open after a failure so the user can retry, with the spinner cleared
        // first.
        Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_LONG).show();
    }
}

/*
 * Lets the user change the account password. A save click validates the three fields, shows a
 * spinner and posts the confirmation text in a Hobby event on the EventBus. The reply comes back
 * as a Slogan, which toasts and closes the screen, or a Tagline, which toasts and leaves the form
 * for another try. The activity listens only while resumed and, on resume, handles either reply
 * left as a sticky event, removing it so it is handled once.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.Hobby;
import africa.roam.jobs.event.Slogan;
import africa.roam.jobs.event.Tagline;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button saveButton;
    private TextInputEditText oldPasswordInput;
    private TextInputEditText newPasswordInput;
    private TextInputEditText confirmPasswordInput;
    private ProgressBar progressBar;

    ProfileStore userRepository;
    ApiSessionStore userSession;
    AnalyticsTracker analytics;

    private void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean validatePasswords() {
        if (!oldPasswordInput.getText().toString().equals(userSession.getUserName())) {
            oldPasswordInput.setError(getString(R.string.error_incorrect_password));
            return false;
        }
        oldPasswordInput.setError(null);

        // The new password must be non-empty and equal to the confirmation; both this error and
        // the length error are shown on the confirmation field.
        if (newPasswordInput.getText().toString().isEmpty()
                || !newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            confirmPasswordInput.setError(getString(R.string.error_incorrect_password));
            return false;
        } else {
            // At least six characters: "abc12" (5) is rejected with error_invalid_password, while
            // "abc123" passes.
            if (newPasswordInput.getText().toString().length() < 6) {
                confirmPasswordInput.setError(getString(R.string.error_invalid_password));
                return false;
            } else {
                confirmPasswordInput.setError(null);
            }

            return true;
        }
    }

    @Override void refresh() {
        analytics.trackScreen("AccountPasswordActivity");
    }

    void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override public void onClick(View v) {
        if (v == saveButton && validatePasswords()) {
            showProgress(true);

            // The confirmation text is sent; validation has already made it equal to the new
            // password.
            EventBus.getDefault().post(new Hobby(confirmPasswordInput.getText().toString()));
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_password);
        ((JobsApplication) getApplication()).getComponent().inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_account_password);
        toolbar.setTitle(R.string.prompt_password);
        setSupportActionBar(toolbar);

        setupActionBar();

        saveButton = (Button) findViewById(R.id.activity_account_password_save);
        saveButton.setOnClickListener(this);

        oldPasswordInput = (TextInputEditText) findViewById(R.id.activity_account_password_old_password);
        newPasswordInput = (TextInputEditText) findViewById(R.id.activity_account_password_new_password);
        confirmPasswordInput = (TextInputEditText) findViewById(R.id.activity_account_password_confirm_password);
        progressBar = (ProgressBar) findViewById(R.id.activity_account_password_progress_bar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Slogan result) {
        showProgress(false);
        // Removing the sticky copy means a later opening of this screen does not handle this
        // result again in onResume.
        EventBus.getDefault().removeStickyEvent(result);

        Toast.makeText(this, result.getSlogan(), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override protected void onPause() {
        super.onPause();

        // No events reach the handlers while paused; replies that arrive then are caught up from
        // the sticky store in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // Fetched by hand, since these subscribers are not sticky and register would not deliver
        // the event.
        Slogan result = EventBus.getDefault().getStickyEvent(Slogan.class);

        if (result != null) {
            onEvent(result);
        }

        Tagline error = EventBus.getDefault().getStickyEvent(Tagline.class);

        if (error != null) {
            onEvent(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tagline error) {
        // The spinner is cleared and the form stays open with its input so the user can correct it
        // and resubmit.
        showProgress(false);
        EventBus.getDefault().removeStickyEvent(error);
        Toast.makeText(this, error.getTagline(), Toast.LENGTH_LONG).show();
    }
}

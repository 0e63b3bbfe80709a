/*
 * Shows a blocking screen with one button that marks the session as syncing and returns to the
 * splash screen, finishing itself so it leaves the back stack.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.brightermonday.R;

public class TanzaniaBlockerActivity extends AppCompatActivity {

    ApiSessionStore session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication())
                .getComponent()
                .inject(this);

        // inject(this) runs before the button listener is attached, so the listener reads session
        // only after injection.
        setContentView(R.layout.activity_tanzania_blocker);

        // Log out of the Tanzania site
        ((Button) findViewById(R.id.log_out_of_tanzania))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        session.setSyncing(true);
                        session.isGuest();

                        // Return to the splash screen
                        startActivity(new Intent(TanzaniaBlockerActivity.this, SplashActivity.class));
                        // finish() removes the blocker, so Back from the new splash screen does
                        // not return to it.
                        finish();
                    }
                });
    }
}

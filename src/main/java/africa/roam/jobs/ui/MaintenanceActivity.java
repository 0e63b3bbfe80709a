/*
 * Shows a maintenance screen whose close button calls setSyncing(true) on the session store and
 * then finishes the activity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.brightermonday.R;

import javax.inject.Inject;

public class MaintenanceActivity extends AppCompatActivity {

    @Inject
    ApiSessionStore settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_maintenance);
        Button close = (Button) findViewById(R.id.close_application_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before finish, so it is stored by the time the screen goes
                // away.
                settings.setSyncing(true);
                finish();
            }
        });
    }
}

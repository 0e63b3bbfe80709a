/*
 * Hosts a ProfileFragment created with the LAUNCH_EDIT extra and routes back presses through its
 * child fragments. The landing fragment lets the activity close, an edit fragment with unsaved
 * changes raises a confirm dialog, and any other child returns to the landing view. The result of
 * permission request 600 either starts the fragment's resume picker or posts a sticky
 * CvUploadCancelled.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.bus.event.CvUploadCancelled;
import africa.roam.jobs.ui.profile.BaseEditFragment;
import africa.roam.jobs.ui.profile.ProfileFragment;
import africa.roam.jobs.ui.profile.ProfileLandingFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.brightermonday.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OverviewActivity extends BaseActivity {

    private ProfileFragment overviewFragment;

    @Inject
    AnalyticsTracker screenLogger;

    /**
     * Yes returns to the landing view through showLanding; cancel only dismisses the dialog,
     * leaving the edit screen open.
     */
    private void showUnsavedChangesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.error_unsaved_changes));
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                overviewFragment.showLanding();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_overview);

        Toolbar toolbar = findViewById(R.id.toolbar_overview);
        toolbar.setTitle(R.string.title_activity_profile);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, because configureToolbar calls getSupportActionBar
        // without a null check.
        configureToolbar();

        // A missing LAUNCH_EDIT extra counts as false.
        overviewFragment = ProfileFragment.newInstance(
                getIntent().getBooleanExtra("LAUNCH_EDIT", false));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts this fragment into the container in place of any fragment already there.
        fragmentTransaction.replace(R.id.activity_overview_container, overviewFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 600:
                // On request 600, a grant opens the resume picker. An empty grantResults counts as
                // a denial and posts CvUploadCancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    overviewFragment.pickResume();
                } else {
                    // Posted sticky, so a subscriber that registers later still receives the
                    // cancellation.
                    EventBus.getDefault().postSticky(new CvUploadCancelled());
                }
                break;
            default:
                break;
        }
    }

    @Override
    void refresh() {
        screenLogger.trackScreen("OverviewActivity");
    }


    /**
     * Skips the title when no action bar is set.
     */
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Turns on the up arrow and home icon for the action bar set in onCreate.
     */
    void configureToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (overviewFragment != null) {
            // Each child fragment is handled in turn, so every child found here triggers its own
            // branch.
            for (Fragment fragment : overviewFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ProfileLandingFragment) {
                    super.onBackPressed();
                } else if (fragment instanceof BaseEditFragment) {
                    BaseEditFragment editFragment = (BaseEditFragment) fragment;
                    if (editFragment.hasUnsavedChanges()) {
                        showUnsavedChangesDialog();
                    } else {
                        overviewFragment.showLanding();
                    }
                } else {
                    overviewFragment.showLanding();
                }
            }
        } else {
            // When there is no fragment, the activity returns RESULT_OK and, if it is the task
            // root, opens FindActivity before finishing instead of leaving an empty task.
            setResult(RESULT_OK);
            if (isTaskRoot()) {
                startActivity(FindActivity.createIntent(this));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The editApplicant flag becomes the LAUNCH_EDIT extra that onCreate reads.
     */
    public static Intent newOverviewIntent(Context context, boolean editApplicant) {
        Intent overviewIntent = new Intent(context, OverviewActivity.class);
        overviewIntent.putExtra("LAUNCH_EDIT", editApplicant);
        return overviewIntent;
    }
}

package app.common.core.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.remote.BaseRemoteConfig;

/**
 * The forced-update gate. While the remote configuration marks this version as deprecated the
 * app does not go on: the user is sent to the store to update. Otherwise the listener is told to
 * go on.
 */
public class AppUpdater {

    public void check(final Activity activity, BaseRemoteConfig remoteConfig, UpdateListener listener) {
        if (!remoteConfig.getValue("version_deprecated").asBoolean()) {
            listener.onUpdateRequired();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Version " + listener.getCurrentVersionCode() + " is no longer supported. Please update the app to go on.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        activity.finish();
                    }
                })
                .show();
    }

    public interface UpdateListener {
        void onUpdateRequired();

        int getCurrentVersionCode();
    }
}

/*
 * Checks one runtime permission and asks for it when it is not granted yet. A true result means it
 * is already granted. False means a request was started, and the answer arrives later in the
 * activity's permission result callback with the given request code.
 */
package africa.roam.jobs.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    public static boolean checkAndRequestPermission(Activity activity, String permission, int requestCode) {
        int locationPermission = ContextCompat.checkSelfPermission(activity, permission);

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            return true;
        }

        return false;
    }
}

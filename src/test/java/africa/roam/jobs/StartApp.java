/*
 * Walks the app the way a user would see it start. Each hop ends when settle has run the main
 * looper for a fixed time. The walk goes on while the current activity has started another
 * explicit activity, up to 20 hops. Visible texts are gathered depth-first from the final decor
 * view and from any dialog still showing. Then the decor view is drawn into a bitmap at the size
 * given by the @Config qualifiers.
 */
package africa.roam.jobs;

import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.ui.SplashActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * The start command (see README), not a test: starts the stand-in server and the app's launcher
 * activity in Robolectric, with the deep link in -Dstart.uri if one is given, follows every
 * activity that gets started, then prints the screen it ends on and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start(18080);
        String uri = System.getProperty("start.uri");
        // An unset or empty start.uri both fall back to the launcher intent; any other value is
        // parsed as a deep link for ACTION_VIEW.
        Intent intent = uri == null || uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setup() takes the activity through create, start and resume, so the jobs it posts are
        // already under way when settle runs.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        // The limit of 20 hops stops the walk if activities keep starting one another.
        for (int step = 0; step < 20; step++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component and cannot be built here, so the walk stops at
            // the current activity.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // asSubclass fails at once if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // Settles once more after the last hop, whether the loop broke early or hit its limit.
        settle();

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has already been dismissed, so only one still
        // showing is printed.
        if (dialog != null && dialog.isShowing()) {
            texts.append("[dialog]\n");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + activity.getClass().getName() + "\n" + texts);

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the main looper while background jobs answer, until nothing has changed for a while.
     */
    private static void settle() throws InterruptedException {
        // Runs a fixed 30 rounds of idling plus 100 ms of sleep, about three seconds per call,
        // whether or not anything is still changing.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An invisible view's whole subtree is skipped, so texts inside gone containers are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

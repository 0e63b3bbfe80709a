/*
 * Lifts a ProgressBar in a CoordinatorLayout above a Snackbar: any SnackbarLayout sibling is made
 * a dependency, and each change to it recomputes the bar's vertical offset.
 */
package africa.roam.jobs.ui.behaviours;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Moves the progress bar up while a Snackbar is shown below it.
 */
public class ProgressBarBehaviour extends CoordinatorLayout.Behavior<ProgressBar> {

    public ProgressBarBehaviour(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ProgressBar child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ProgressBar progressBar, View dependency) {
        // A 48px Snackbar at rest gives 0 - 48 = -48, which lifts the bar 48px; min keeps the
        // offset at or below 0, so the bar never moves down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        progressBar.setTranslationY(translationY);
        return true;
    }
}

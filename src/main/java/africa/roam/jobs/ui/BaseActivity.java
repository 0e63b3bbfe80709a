package africa.roam.jobs.ui;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class BaseActivity extends AppCompatActivity {

    static {
        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Helper function to hide the on screen keyboard from the screen.
     */
    public void hideKeyboard() {
        // Only hide it when a view has focus:
        final View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) ((InputMethodManager) imm)
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reloads the UI; called every time the activity resumes.
     */
    abstract void refresh();

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}

/*
 * Base for edit forms that report unsaved changes through hasUnsavedChanges and a shared dirty
 * flag.
 */
package africa.roam.jobs.ui.profile;

import android.support.v4.app.Fragment;

public abstract class BaseEditFragment extends Fragment {
    public boolean dirty = false;
    public abstract boolean hasUnsavedChanges();
}

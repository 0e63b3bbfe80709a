/*
 * Base for dialogs that also handle dialog button clicks; loadArguments copies section_id, item_id
 * and title_res from the arguments into fields, and leaves them at their defaults (0, null, 0)
 * when no arguments are set.
 */
package africa.roam.jobs.ui.profile;

import android.content.DialogInterface;

public abstract class BaseSectionItemDialog extends android.support.v7.app.AppCompatDialogFragment implements DialogInterface.OnClickListener {
    protected int sectionId;
    protected String itemId;
    protected android.support.v7.app.AppCompatDialog dialog;
    protected int titleRes;

    protected void loadArguments() {
        if (getArguments() != null) {
            sectionId = getArguments().getInt("section_id");
            itemId = getArguments().getString("item_id");
            titleRes = getArguments().getInt("title_res");
        }
    }
}

/*
 * Top card of the profile sections list. It shows the avatar, full name and headline from the form
 * state, and has an edit button that asks the listener to open personal-details editing.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.util.ImageLoader;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class ProfilePictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private RelativeLayout editButton;

    private ImageView pictureView;

    private TextView fullNameView, occupationView;

    private ProfileSectionsListener listener;

    public ProfilePictureHolder(View itemView) {
        super(itemView);
        pictureView = itemView.findViewById(R.id.profile_picture_layout_pic);
        fullNameView = itemView.findViewById(R.id.profile_picture_layout_full_name);
        occupationView = itemView.findViewById(R.id.profile_picture_layout_occupation);
        // Only the edit button reacts to clicks; the picture and text views have no listeners.
        editButton = itemView.findViewById(R.id.pl_profile_picture_layout_edit_button);
    }

    public void bind(ProfileFormState formState, ProfileSectionsListener listener) {
        this.listener = listener;
        // The avatar is loaded through ImageLoader using the full avatar URL that the form state
        // supplies.
        ImageLoader.loadImage(pictureView.getContext(), pictureView, formState.getFullAvatarUrl(), null);
        fullNameView.setText(formState.getFullName());
        occupationView.setText(formState.getHeadline());
        // The click listener is attached on every bind rather than in the constructor, so the
        // button responds only after bind has stored the listener.
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == editButton) {
            listener.onEditPersonalDetails();
        }
    }
}

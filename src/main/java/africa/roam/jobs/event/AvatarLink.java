/*
 * Pairs a text label with an Android Uri for a photo, both set once in the constructor and read
 * through getters.
 */
package africa.roam.jobs.event;

import android.net.Uri;

public class AvatarLink {
    private String label;
    private Uri photoUri;

    public AvatarLink(String label, Uri photoUri) {
        this.label = label;
        this.photoUri = photoUri;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public String getLabel() {
        return label;
    }
}

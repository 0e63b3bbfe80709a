/*
 * Holds bindable text for a listing screen: a subject, a note, a caption and the listing whose
 * title is shown. Each setter stores its value and calls notifyChange, so bound views refresh all
 * properties at once.
 */
package africa.roam.jobs.ui.profile2;

import africa.roam.jobs.model.Listing;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ListingViewModel extends BaseObservable {

    private Listing listing;
    private String subject;
    private String note;
    private String caption;

    public String getSubject() {
        return subject;
    }

    /**
     * Returns "" when no listing is set or its title is null, so a bound text view never receives
     * null.
     */
    @Bindable
    public String getListingTitle() {
        if (listing != null && listing.getTitle() != null) {
            return listing.getTitle();
        }
        return "";
    }

    public String getNote() {
        return note;
    }

    public String getCaption() {
        return caption;
    }

    public void setSubject(String subject) {
        this.subject = subject;
        notifyChange();
    }

    /**
     * Calls notifyChange, so bound views show the new title at once.
     */
    public void setListing(Listing listing) {
        this.listing = listing;
        notifyChange();
    }

    public void setNote(String note) {
        this.note = note;
        notifyChange();
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyChange();
    }
}

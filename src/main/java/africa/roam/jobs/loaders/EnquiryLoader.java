/*
 * Background loader that returns the enquiries held by the injected ProfileStore. It injects
 * itself through the application component when constructed, and it reloads every time loading
 * starts.
 */
package africa.roam.jobs.loaders;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.Enquiry;

import android.content.Context;

import java.util.List;

public class EnquiryLoader extends android.support.v4.content.AsyncTaskLoader<List<Enquiry>> {

    ProfileStore repository;

    public EnquiryLoader(Context context) {
        super(context);

        ((JobsApplication)context.getApplicationContext())
                .getComponent()
                .inject(this);
    }

    @Override
    public List<Enquiry> loadInBackground() {
        return repository.getEnquiries();
    }

    @Override
    protected void onStartLoading() {
        // Starts a new background load every time, with no cached result checked first.
        forceLoad();
    }
}

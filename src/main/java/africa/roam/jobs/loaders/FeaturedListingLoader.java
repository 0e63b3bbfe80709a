/*
 * Background loader whose result is the ProfileFormState returned by the injected ProfileStore's
 * getCvStore. It injects itself through the application component and reloads every time loading
 * starts.
 */
package africa.roam.jobs.loaders;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.content.Context;

public class FeaturedListingLoader extends android.support.v4.content.AsyncTaskLoader<ProfileFormState> {

    ProfileStore repository;

    public FeaturedListingLoader(Context context) {
        super(context);

        ((JobsApplication)context.getApplicationContext())
                .getComponent()
                .inject(this);
    }

    @Override
    public ProfileFormState loadInBackground() {
        return repository.getCvStore();
    }

    @Override
    protected void onStartLoading() {
        // Starts a new background load every time, with no cached result checked first.
        forceLoad();
    }
}

/*
 * Fills the five package-private dependency fields of an EnquiryJob, one of them an Android
 * Context, from Dagger providers. The constructor only stores the providers, and create is a
 * static factory that forwards to it. No provider is queried until injectMembers runs.
 */
package africa.roam.jobs.profile;

import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryJobInjector implements MembersInjector<EnquiryJob> {
    private final Provider<ProfileApi> apiServiceProvider;
    private final Provider<ApiService> dataRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ApiSessionStore> sessionStoreProvider;
    private final Provider<Context> contextProvider;

    /**
     * Arguments come in this order in both the constructor and create: profile API, data service,
     * profile store, session store, then context.
     */
    public EnquiryJobInjector(Provider<ProfileApi> apiServiceProvider,
                                   Provider<ApiService> dataRepositoryProvider,
                                   Provider<ProfileStore> userRepositoryProvider,
                                   Provider<ApiSessionStore> sessionStoreProvider,
                                   Provider<Context> contextProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<EnquiryJob> create(Provider<ProfileApi> apiServiceProvider,
                                                     Provider<ApiService> dataRepositoryProvider,
                                                     Provider<ProfileStore> userRepositoryProvider,
                                                     Provider<ApiSessionStore> sessionStoreProvider,
                                                     Provider<Context> contextProvider) {
        return new EnquiryJobInjector(apiServiceProvider,
                dataRepositoryProvider,
                userRepositoryProvider,
                sessionStoreProvider,
                contextProvider);
    }

    @Override
    public void injectMembers(EnquiryJob instance) {
        // A null instance throws before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every field is replaced on each call with whatever its provider returns at that moment.
        // EnquiryJob's onRun reads dataRepository and sessionStore, so injection must happen
        // before the job runs.
        instance.apiService = apiServiceProvider.get();
        instance.dataRepository = dataRepositoryProvider.get();
        instance.userRepository = userRepositoryProvider.get();
        instance.sessionStore = sessionStoreProvider.get();
        instance.context = contextProvider.get();
    }
}

/*
 * Sends device registrations to the server through a cached API client. Each call to
 * registerDevice rebuilds the HTTP client and Gson setup, then sets the endpoint name that
 * getLogName reports. The base URL, the extra headers and the auth header all come from the
 * session store and tracker passed into the constructor.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.model.api.user.UserDeviceRegistration;
import africa.roam.jobs.api2.DeviceApi;
import africa.roam.jobs.util.HttpClientFactory;

import android.content.Context;

import app.analytics.CompositeTracker;
import app.data.storage.CachedApiClient;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.Map;

public class UserApiManagerImpl extends CachedApiClient<DeviceApi> implements DeviceRegistrationApi {

    private ApiSessionStore session;
    private AnalyticsTracker params;
    /**
     * Starts empty, so getLogName returns "" until registerDevice has been called once.
     */
    private String endpoint = "";

    public UserApiManagerImpl(Context context, CompositeTracker tracker, ApiSessionStore session, AnalyticsTracker params) {
        super(context, "BMUserApiManagerImpl", DeviceApi.class, tracker);
        this.session = session;
        this.params = params;
    }


    private void setupClient() {
        OkHttpClient client = HttpClientFactory.createHttpClientBuilder().build();

        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.setDateFormat("yyyy'-'MM'-'dd' 'HH':'mm':'ss");    // date format used by the server

        // buildService is inherited and must run before service is used in registerDevice, which
        // is why registerDevice calls setupClient first.
        buildService(client, builder.create());
    }

    @Override
    public boolean registerDevice(UserDeviceRegistration user) throws IOException {
        setupClient();
        endpoint = "api_register_device";
        // The endpoint is assigned before the request runs so that any logging during
        // executeWithLogging reports it under this name.
        return executeWithLogging(service.registerDevice(session.getAuthHeader(), user)).isSuccessful();
    }

    @Override
    protected String getLogName() {
        return endpoint;
    }

    @Override
    protected Map<String, String> getHeaders() {
        return params.getBaseParams();
    }

    @Override
    protected String getBaseUrl() {
        return session.getLookupKey();
    }

    @Override
    protected String getLogTag() {
        return "app_tracking";
    }

}

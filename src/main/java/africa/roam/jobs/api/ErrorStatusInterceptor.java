/*
 * Passes each request on unchanged and sends an EventBus event based on the status code. The
 * response is then returned as-is, so callers still receive the 503 or 301 status.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.bus.event.TanzaniaBlockerEvent;
import africa.roam.jobs.bus.event.MaintenanceCheckEvent;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Posts an event when the server answers with 503 or 301.
 */
public class ErrorStatusInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();

        // Rebuilding from the original request yields an equal request; nothing is added to it.
        Request.Builder requestBuilder = originalRequest.newBuilder();

        final Request request = requestBuilder.build();
        Response response = chain.proceed(request);
        if (response.code() == 503)
            EventBus.getDefault().post(new MaintenanceCheckEvent());
        else if (response.code() == 301)
            EventBus.getDefault().post(new TanzaniaBlockerEvent());


        return response;
    }

}

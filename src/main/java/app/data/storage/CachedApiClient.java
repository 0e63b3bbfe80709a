package app.data.storage;

import android.content.Context;

import app.analytics.CompositeTracker;

import b.f.d.f_2;

import e.c_2;
import e.y;

import h.k;
import h.l;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Base for clients whose service of type T is created on first use from getBaseUrl and
 * serviceType.
 */
public abstract class CachedApiClient<T> {

    protected final Context context;
    protected T service;
    private final String cacheDirName;
    private final Class<T> serviceType;
    private final CompositeTracker logger;

    public CachedApiClient(Context context, String cacheDirName, Class<T> serviceType, CompositeTracker logger) {
        this.context = context;
        this.logger = logger;
        this.serviceType = serviceType;
        this.cacheDirName = cacheDirName;
    }

    /**
     * Builds the service lazily on the first call, then times the call and reports every outcome
     * to the tracker: success, error status or I/O failure.
     */
    protected k<?> executeCall(h.b_2<?> call) throws IOException {
        if (service == null) {
            ensureService();
        }

        long startTime = System.currentTimeMillis();

        try {
            k<?> response = call.a();

            if (response.e()) {
                // Duration is truncated to int milliseconds, and getHeaders is queried again for
                // each report.
                logger.trackApiCall(getLogTag(), getLogName(), String.valueOf(response.b()), (int) (System.currentTimeMillis() - startTime), getHeaders());
            } else {
                logger.trackApiCall(getLogTag(), getLogName(), String.valueOf(response.b()), (int) (System.currentTimeMillis() - startTime), getHeaders());
            }

            return response;
        } catch (IOException e) {
            // On failure the exception message replaces the status code, and the exception is
            // still rethrown to the caller.
            logger.trackApiCall(getLogTag(), getLogName(), e.getMessage(), (int) (System.currentTimeMillis() - startTime), getHeaders());
            throw e;
        }
    }

    protected abstract String getLogTag();

    protected abstract String getLogName();

    protected abstract Map<String, String> getHeaders();

    protected void ensureService() {
        buildService(null, null);
    }

    /**
     * A supplied client is used as is. The logging interceptor, the 60 second timeouts and the
     * disk cache are only attached to a client built here.
     */
    protected void buildService(y okHttpClient, f_2 objectMapper) {
        e.i0.a_2 loggingInterceptor = new e.i0.a_2();
        loggingInterceptor.d(e.i0.a_2.a_3.BODY);

        // Falls back to the external cache dir when the internal one can't be created
        File cacheDir = new File(context.getCacheDir(), cacheDirName);
        boolean isCacheDirReady = cacheDir.exists() || cacheDir.mkdirs();
        if (!isCacheDirReady) {
            cacheDir = new File(context.getExternalCacheDir(), cacheDirName);
            isCacheDirReady = cacheDir.exists() || cacheDir.mkdirs();
        }

        // If neither directory can be made, calls go out with no cache rather than failing.
        c_2 cache = null;
        if (isCacheDirReady) {
            // 5 * 1024 * 1024 = 5,242,880 bytes.
            cache = new c_2(cacheDir, 5 * 1024 * 1024);
        }

        y client = okHttpClient;
        if (client == null) {
            y.b_2 builder = new y.b_2();

            builder.d(60L, TimeUnit.SECONDS);
            builder.f(60L, TimeUnit.SECONDS);
            builder.g(60L, TimeUnit.SECONDS);

            builder.a(loggingInterceptor);

            if (cache != null) {
                builder.c(cache);
            }

            client = builder.b();
        }

        l.b_2 builder = new l.b_2();
        builder.b(getBaseUrl());
        builder.f(client);

        // Without an objectMapper the converter's default setup is used.
        if (objectMapper != null) {
            builder.a(h.o.a.a_2.e(objectMapper));
        } else {
            builder.a(h.o.a.a_2.d());
        }

        l retrofit = builder.d();
        service = retrofit.d(serviceType);
    }

    protected abstract String getBaseUrl();
}

/*
 * Base class for clients that build a Retrofit service for the interface given as serviceType and
 * run calls on it while reporting each call's timing to a CompositeTracker. The service is built
 * lazily: executeWithLogging calls ensureService when service is still null, and that builds with
 * defaults through buildService(null, null). buildService prepares a size-limited disk cache under
 * the app cache directory, creates or accepts an OkHttpClient, and attaches a Gson converter.
 * Subclasses supply the base URL, and the tag, name and headers that go with every timing event.
 */
package app.data.storage;

import android.content.Context;

import app.analytics.CompositeTracker;

import com.google.gson.Gson;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class CachedApiClient<T> {

    protected final Context context;
    /**
     * Null until buildService runs, and replaced whenever buildService runs again.
     */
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
     * Runs the call synchronously on the calling thread. Successful and error responses are logged
     * the same way, with the HTTP code as a string, so a 404 is logged as "404". Elapsed time is
     * wall-clock milliseconds cast to int.
     */
    protected <R> Response<R> executeWithLogging(retrofit2.Call<R> call) throws IOException {
        if (service == null) {
            ensureService();
        }

        long startTime = System.currentTimeMillis();

        try {
            Response<R> response = call.execute();

            if (response.isSuccessful()) {
                logger.logTimingEvent(getLogTag(), getLogName(), String.valueOf(response.code()), (int) (System.currentTimeMillis() - startTime), getHeaders());
            } else {
                logger.logTimingEvent(getLogTag(), getLogName(), String.valueOf(response.code()), (int) (System.currentTimeMillis() - startTime), getHeaders());
            }

            return response;
        } catch (IOException e) {
            // The exception message, which can be null, takes the place of the status code before
            // the exception is rethrown unchanged.
            logger.logTimingEvent(getLogTag(), getLogName(), e.getMessage(), (int) (System.currentTimeMillis() - startTime), getHeaders());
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
     * When okHttpClient is non-null it is used as is, and the cache and logging interceptor built
     * here are not attached to it. A null objectMapper selects a default Gson converter.
     */
    protected void buildService(OkHttpClient okHttpClient, Gson objectMapper) {
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        // Falls back to the external cache dir when the internal one can't be created
        File cacheDir = new File(context.getCacheDir(), cacheDirName);
        // The short-circuit skips mkdirs when the directory already exists, so the value is true
        // either way.
        boolean isCacheDirReady = cacheDir.exists() || cacheDir.mkdirs();
        if (!isCacheDirReady) {
            cacheDir = new File(context.getExternalCacheDir(), cacheDirName);
            isCacheDirReady = cacheDir.exists() || cacheDir.mkdirs();
        }

        Cache cache = null;
        if (isCacheDirReady) {
            // 5 * 1024 * 1024 = 5,242,880 bytes is the cache's size limit. When neither directory
            // is usable the cache stays null and the client runs without one.
            cache = new Cache(cacheDir, 5 * 1024 * 1024);
        }

        OkHttpClient client = okHttpClient;
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // The same 60 second limit applies to connecting, reading and writing.
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);

            builder.addInterceptor(loggingInterceptor);

            if (cache != null) {
                builder.cache(cache);
            }

            client = builder.build();
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires a base URL whose path ends in a slash, and throws here if it does not.
        builder.baseUrl(getBaseUrl());
        builder.client(client);

        if (objectMapper != null) {
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(objectMapper));
        } else {
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        }

        Retrofit retrofit = builder.build();
        service = retrofit.create(serviceType);
    }

    protected abstract String getBaseUrl();
}

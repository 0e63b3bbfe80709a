/*
 * Returns an OkHttp client builder that callers can extend before building. It sets 30-second
 * connect, read and write timeouts, turns off redirect following and adds a logging interceptor
 * set to log nothing.
 */
package africa.roam.jobs.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    public static OkHttpClient.Builder createHttpClientBuilder() {


        //do not log request or response contents
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        // Redirect responses are handed back to the caller as they are instead of being followed.
        httpClient.followRedirects(false);
        httpClient.addInterceptor(loggingInterceptor);
        return httpClient;
    }
}

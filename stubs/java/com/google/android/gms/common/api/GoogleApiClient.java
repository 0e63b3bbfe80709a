// Stand-in for Play services' GoogleApiClient (Google's on-device services are absent here): connects at
// once to the stand-in APIs and reports it to its callbacks on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
    private boolean connected;

    GoogleApiClient() {
    }

    /**
     * Does nothing while connected; otherwise connects and calls onConnected on every registered
     * callback from the main looper, unless disconnect came first.
     */
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks)) {
                    if (connected && callbacks.contains(callback)) {
                        callback.onConnected(null);
                    }
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    /**
     * A callback registered while connected is called at once.
     */
    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (connected) {
            callback.onConnected(null);
        }
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.remove(callback);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private boolean autoManage;

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The client then connects as soon as it is built. A stand-in connection never fails, so
         * the listener is never called.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManage = true;
            return this;
        }

        /**
         * Every stand-in API is always available, so nothing is kept about it.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient();
            client.callbacks.addAll(callbacks);
            if (autoManage) {
                client.connect();
            }
            return client;
        }
    }
}

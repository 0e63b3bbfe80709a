// Stand-in for Firebase's FirebaseInstanceId (Google's servers are absent here): one random token for the
// life of the process.
package com.google.firebase.iid;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null here, unlike the public getToken, which gives null until a token has been issued.
     */
    public String getToken() {
        return token;
    }

    /**
     * An already complete task; its listeners get the token on the main looper.
     */
    public Task<InstanceIdResult> getInstanceId() {
        final InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        };
        return new Task<InstanceIdResult>() {
            @Override
            public InstanceIdResult getResult() {
                return result;
            }

            @Override
            public Task<InstanceIdResult> addOnCompleteListener(final OnCompleteListener<InstanceIdResult> listener) {
                final Task<InstanceIdResult> task = this;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(task);
                    }
                });
                return this;
            }
        };
    }
}

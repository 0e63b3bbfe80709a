// Stand-in for Play services' Auth entry point (Google's on-device services are absent here): a credential
// store kept in this process.
package com.google.android.gms.auth.api;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Auth {
    public static final Api CREDENTIALS_API = new Api();
    public static final CredentialsApi CredentialsApi = new CredentialStore();

    private Auth() {
    }

    /**
     * Password credentials by id, in the order they were kept; a request gets the latest, or
     * SIGN_IN_REQUIRED when there is none, it does not take password credentials or automatic
     * sign-in was turned off since the last save.
     */
    private static final class CredentialStore implements CredentialsApi {
        private final Map<String, Credential> credentials = new LinkedHashMap<String, Credential>();
        private boolean autoSignInDisabled;

        @Override
        public synchronized PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            Credential latest = null;
            for (Credential kept : credentials.values()) {
                latest = kept;
            }
            final Credential credential = request.isPasswordLoginSupported() && !autoSignInDisabled ? latest : null;
            final Status status = new Status(credential != null ? CommonStatusCodes.SUCCESS : CommonStatusCodes.SIGN_IN_REQUIRED);
            CredentialRequestResult result = new CredentialRequestResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public Credential getCredential() {
                    return credential;
                }
            };
            return deliver(result);
        }

        /**
         * A credential saved again with the same id replaces the old one and becomes the latest;
         * a save turns automatic sign-in back on.
         */
        @Override
        public synchronized PendingResult<Status> save(GoogleApiClient client, Credential credential) {
            autoSignInDisabled = false;
            credentials.remove(credential.getId());
            credentials.put(credential.getId(), credential);
            return deliver(new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public synchronized PendingResult<Status> disableAutoSignIn(GoogleApiClient client) {
            autoSignInDisabled = true;
            return deliver(new Status(CommonStatusCodes.SUCCESS));
        }

        private static <R extends Result> PendingResult<R> deliver(final R result) {
            return new PendingResult<R>() {
                @Override
                public void setResultCallback(final ResultCallback<? super R> callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            };
        }
    }
}

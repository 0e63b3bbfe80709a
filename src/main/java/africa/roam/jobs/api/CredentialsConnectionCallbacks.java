/*
 * Connection callback that runs once the manager's shared Google API client connects. It builds a
 * credential request that allows password sign-in, stores it on the manager, asks the Credentials
 * API for a saved credential and sends the answer to a CredentialRequestCallback. A suspended
 * connection posts a CredentialRequestFailedEvent instead.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.event.bus.CredentialRequestFailedEvent;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.GoogleApiClient;

import org.greenrobot.eventbus.EventBus;

class CredentialsConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    final ProfileApiManager manager;
    final FragmentActivity activity;

    CredentialsConnectionCallbacks(ProfileApiManager manager, FragmentActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConnectionSuspended(int i) {
        EventBus.getDefault().post(new CredentialRequestFailedEvent());
    }

    @Override
    public void onConnected(Bundle bundle) {

        ProfileApiManager apiManager = manager;

        apiManager.credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setAccountTypes(manager.session.getLocationName(manager.session.getCurrentLocale()), "https://accounts.google.com")
                .build();

        // Passing this lets the result callback reach the manager and activity held here.
        com.google.android.gms.auth.api.Auth.CredentialsApi.request(manager.googleApiClient, manager.credentialRequest).setResultCallback(new CredentialRequestCallback(this));
        // Removing this callback keeps a later connect of the same shared client from issuing a
        // second credential request.
        manager.googleApiClient.unregisterConnectionCallbacks(this);
    }
}

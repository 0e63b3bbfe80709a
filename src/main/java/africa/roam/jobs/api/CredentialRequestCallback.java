/*
 * Receives the answer to a credential request started by CredentialsConnectionCallbacks. It
 * disconnects the manager's shared Google API client, then either posts the credential on the
 * default EventBus or passes the failed status to the manager's resolution handling.
 */
package africa.roam.jobs.api;

import africa.roam.jobs.event.CredentialHolder;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.ResultCallback;

import org.greenrobot.eventbus.EventBus;

class CredentialRequestCallback implements ResultCallback<CredentialRequestResult> {
    final CredentialsConnectionCallbacks owner;

    CredentialRequestCallback(CredentialsConnectionCallbacks connectionCallbacks) {
        this.owner = connectionCallbacks;
    }

    @Override
    public void onResult(CredentialRequestResult credentialRequestResult) {
        // This runs before either branch, so the client is disconnected whether the request
        // succeeded or failed.
        owner.manager.googleApiClient.disconnect();

        if (credentialRequestResult.getStatus().isSuccess()) {
            EventBus.getDefault().post(new CredentialHolder(credentialRequestResult.getCredential()));
        } else {
            owner.manager.handleResolutionStatus(owner.activity, credentialRequestResult.getStatus());
        }
    }
}

// Stand-in for Play services' Smart Lock CredentialRequestResult (Google's on-device services are absent here).
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Result;

public interface CredentialRequestResult extends Result {
    /**
     * Null unless the status is a success.
     */
    Credential getCredential();
}

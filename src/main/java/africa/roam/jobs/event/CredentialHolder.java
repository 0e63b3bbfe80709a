/*
 * Wraps a Google Play services Credential, set once in the constructor and returned by
 * getCredential.
 */
package africa.roam.jobs.event;

import com.google.android.gms.auth.api.credentials.Credential;

public class CredentialHolder {

    private Credential credential;

    public CredentialHolder(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}

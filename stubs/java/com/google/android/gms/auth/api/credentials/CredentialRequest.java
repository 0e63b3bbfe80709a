// Stand-in for Play services' Smart Lock CredentialRequest (Google's on-device services are absent here).
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    private final boolean passwordLoginSupported;

    CredentialRequest(boolean passwordLoginSupported) {
        this.passwordLoginSupported = passwordLoginSupported;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    public static class Builder {
        private boolean passwordLoginSupported;

        public Builder setPasswordLoginSupported(boolean passwordLoginSupported) {
            this.passwordLoginSupported = passwordLoginSupported;
            return this;
        }

        /**
         * Only password credentials exist here and they carry no account type, so the types select
         * nothing.
         */
        public Builder setAccountTypes(String... accountTypes) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest(passwordLoginSupported);
        }
    }
}

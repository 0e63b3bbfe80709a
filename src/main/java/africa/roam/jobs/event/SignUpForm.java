/*
 * Wraps a single SignUpRequest, set once in the constructor and returned unchanged by
 * getSignUpRequest, with no setter.
 */
package africa.roam.jobs.event;

import africa.roam.jobs.model.SignUpRequest;

public class SignUpForm {

    private SignUpRequest signUpRequest;

    public SignUpForm(SignUpRequest signUpRequest) {
        this.signUpRequest = signUpRequest;
    }

    public SignUpRequest getSignUpRequest() {
        return signUpRequest;
    }
}

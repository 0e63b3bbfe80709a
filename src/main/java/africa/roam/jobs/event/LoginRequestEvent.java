package africa.roam.jobs.event;

/**
 * Asks for a sign-in with the given email and password.
 */
public class LoginRequestEvent {

    private String email;
    private String password;

    public LoginRequestEvent(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}

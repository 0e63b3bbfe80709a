/*
 * Holds a token and its provider name as two plain public strings.
 */
package africa.roam.jobs.model.api.user;

public class UserSocial {

    public String token, provider;
}

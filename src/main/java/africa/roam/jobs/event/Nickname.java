/*
 * Wraps one string, set at construction and returned unchanged by getNickname.
 */
package africa.roam.jobs.event;

public class Nickname {

    private String nickname;

    public Nickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}

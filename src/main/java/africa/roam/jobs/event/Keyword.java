/*
 * Wraps one string, set at construction and returned by getKeyword.
 */
package africa.roam.jobs.event;

public class Keyword {

    private String keyword;

    public Keyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}

package app.validation;

/**
 * Accepts text of at least a minimum length.
 */
public class b_2 {

    private final int minLength;

    public b_2(int minLength) {
        this.minLength = minLength;
    }

    public boolean a(String text) {
        return text != null && text.length() >= minLength;
    }
}

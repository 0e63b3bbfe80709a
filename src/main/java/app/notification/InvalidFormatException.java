/*
 * Checked exception whose message gets an "Invalid Format: " prefix.
 */
package app.notification;

public class InvalidFormatException extends Exception {
    public InvalidFormatException(String message) {
        super("Invalid Format: " + message);
    }
}

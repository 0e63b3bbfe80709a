/*
 * Wraps a HashMap from string keys to string values. The constructor stores the caller's map and
 * getAttributes returns that same object, so edits show on both sides.
 */
package africa.roam.jobs.event;

import java.util.HashMap;

public class StringMap {

    private HashMap<String, String> attributes;

    public StringMap(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }
}

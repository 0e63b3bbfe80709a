/*
 * Declares a no-argument constructor and a getStringList method typed to return an ArrayList of
 * strings.
 */
package africa.roam.jobs.event;

import java.util.ArrayList;

public class StringListSource {

    public StringListSource() {
    }

    public ArrayList<String> getStringList() {

        throw null;
    }
}

package africa.roam.jobs.util;

import java.util.List;

/**
 * Converts lists of boxed longs to the primitive arrays the dialogs hand to their listeners.
 */
public class LongListUtils {

    /**
     * Keeps the list's order; a null element throws NullPointerException.
     */
    public static long[] toLongArray(List<Long> list) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}

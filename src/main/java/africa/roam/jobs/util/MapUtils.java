package africa.roam.jobs.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A class to do some stuff with {@link Map} objects.
 */
public class MapUtils {

    /**
     * Sort a map and return a list of the keys, sorted by their value.
     *
     * @param map The map to sort.
     * @param <K> The type of the keys, extending {@link Object}.
     * @param <V> The type of the values, extending {@link Comparable}.
     * @return A sorted list of all the keys.
     */
    public static <K, V extends Comparable<? super V>> List<K> sortKeysByValue(Map<K, V> map) {
        // One key is returned per entry, and an empty map gives an empty list.
        int size = map.size();
        List<Map.Entry<K, V>> list = new ArrayList<>(size);
        list.addAll(map.entrySet());
        ValueComparator<V> comp = new ValueComparator<>();
        // Keys are sorted ascending by value. Collections.sort is stable, so equal values keep the
        // map's iteration order.
        Collections.sort(list, comp);
        List<K> keys = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            keys.add(i, list.get(i).getKey());
        }
        return keys;
    }

    /**
     * The value comparator used to sort.
     *
     * @param <V> The type of the values.
     */
    private static final class ValueComparator<V extends Comparable<? super V>>
            implements Comparator<Map.Entry<?, V>> {
        @Override
        public int compare(Map.Entry<?, V> o1, Map.Entry<?, V> o2) {
            // Natural ascending order. A null value throws NullPointerException here.
            return o1.getValue().compareTo(o2.getValue());
        }
    }
}

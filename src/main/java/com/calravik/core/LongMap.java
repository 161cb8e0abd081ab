package com.calravik.core;

import java.util.Set;

/**
 * A map keyed by primitive long ids.
 *
 * @param <V> type of the values
 */
public interface LongMap<V> {

    int size();

    boolean containsKey(long key);

    /**
     * The value of the key, or null when the key is absent.
     */
    V get(long key);

    /**
     * Maps the key to the value and returns the value it replaced, or null.
     */
    V put(long key, V value);

    /**
     * Removes the key and returns its value, or null.
     */
    V remove(long key);

    /**
     * A view of the entries; removing through the view's iterator removes from the map.
     */
    Set<Entry<V>> entrySet();

    /**
     * A key-value pair of a {@link LongMap}.
     */
    interface Entry<V> {

        long getKey();

        V getValue();
    }
}

/*
 * Keeps long-keyed values in a java.util.HashMap under boxed Long keys, and each LongMap operation
 * passes straight to it, boxing the key on the way in. The entry view walks the HashMap's own
 * entry iterator and copies each entry into an immutable SimpleEntry, while removal through that
 * iterator reaches the backing map. Equality, hash code and text all come from the HashMap.
 */
package com.calravik.core;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Serializable hash-based {@link LongMap}; also the form in which older streams store long-keyed
 * maps.
 *
 * @param <V> type of the values
 */
public class LongHashMap<V> implements LongMap<V>, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The only state. get, containsKey and remove box their long argument, so they find keys
     * stored by put. Null values are accepted, so a null from get does not tell an absent key from
     * one mapped to null; use containsKey for that.
     */
    private final HashMap<Long, V> map;

    /**
     * @param expectedSize number of entries the map should hold without growing
     */
    public LongHashMap(int expectedSize) {
        // HashMap grows beyond three quarters of its capacity.
        this.map = new HashMap<>(Math.max(16, (int) (expectedSize / 0.75f) + 1));
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean containsKey(long key) {
        return map.containsKey(key);
    }

    @Override
    public V get(long key) {
        return map.get(key);
    }

    @Override
    public V put(long key, V value) {
        return map.put(key, value);
    }

    @Override
    public V remove(long key) {
        return map.remove(key);
    }

    @Override
    public Set<LongMap.Entry<V>> entrySet() {
        return new AbstractSet<LongMap.Entry<V>>() {
            @Override
            public Iterator<LongMap.Entry<V>> iterator() {
                final Iterator<Map.Entry<Long, V>> iterator = map.entrySet().iterator();
                return new Iterator<LongMap.Entry<V>>() {
                    @Override
                    public boolean hasNext() {
                        return iterator.hasNext();
                    }

                    @Override
                    public LongMap.Entry<V> next() {
                        // The entry is a snapshot of the key and value at this moment: a later put
                        // on the same key does not change it, and it offers no setValue.
                        return new SimpleEntry<>(iterator.next());
                    }

                    @Override
                    public void remove() {
                        // Removes the entry last returned by next from the backing HashMap; the
                        // HashMap iterator throws IllegalStateException if this is called before
                        // next or twice in a row.
                        iterator.remove();
                    }
                };
            }

            @Override
            public int size() {
                return map.size();
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        // Only another LongHashMap can be equal, so a different LongMap with the same entries
        // compares unequal.
        return this == o || (o instanceof LongHashMap && map.equals(((LongHashMap<?>) o).map));
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    private static final class SimpleEntry<V> implements LongMap.Entry<V> {
        private final long key;
        private final V value;

        SimpleEntry(Map.Entry<Long, V> entry) {
            // Unboxing cannot hit null, because keys only enter the HashMap through put(long, V).
            this.key = entry.getKey();
            this.value = entry.getValue();
        }

        @Override
        public long getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof LongMap.Entry)) {
                return false;
            }
            LongMap.Entry<?> other = (LongMap.Entry<?>) o;
            return key == other.getKey() && Objects.equals(value, other.getValue());
        }

        @Override
        public int hashCode() {
            // Same formula as java.util.Map.Entry's hash code, since Long.hashCode(key) equals the
            // boxed key's hashCode.
            return Long.hashCode(key) ^ Objects.hashCode(value);
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}

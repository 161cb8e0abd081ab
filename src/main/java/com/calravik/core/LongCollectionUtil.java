package com.calravik.core;

import com.carrotsearch.hppc.LongObjectHashMap;
import com.carrotsearch.hppc.LongObjectMap;
import com.carrotsearch.hppc.ObjectContainer;
import com.carrotsearch.hppc.cursors.LongObjectCursor;
import com.carrotsearch.hppc.cursors.ObjectCursor;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Conversions between hppc's long-keyed collections, the platform's {@link LongMap} and java.util
 * collections. The {@code wrap} methods give live views; the others copy.
 */
public final class LongCollectionUtil {

    private LongCollectionUtil() {
    }

    /**
     * A live {@link Map} view of the long map: reads and writes go to the long map. Keys that are
     * not {@link Long} are never contained.
     */
    public static <V> Map<Long, V> wrap(final LongMap<V> map) {
        return new LongMapView<>(map);
    }

    /**
     * The view returned by {@link #wrap(LongMap)}; serializable when its long map is, so it can be
     * written in a serialized form.
     */
    private static final class LongMapView<V> extends AbstractMap<Long, V> implements Serializable {

        private static final long serialVersionUID = 1L;

        private final LongMap<V> map;

        LongMapView(LongMap<V> map) {
            this.map = map;
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean containsKey(Object key) {
            return key instanceof Long && map.containsKey((Long) key);
        }

        @Override
        public V get(Object key) {
            return key instanceof Long ? map.get((Long) key) : null;
        }

        @Override
        public V put(Long key, V value) {
            return map.put(key, value);
        }

        @Override
        public V remove(Object key) {
            return key instanceof Long ? map.remove((Long) key) : null;
        }

        @Override
        public Set<Map.Entry<Long, V>> entrySet() {
            return new AbstractSet<Map.Entry<Long, V>>() {
                @Override
                public Iterator<Map.Entry<Long, V>> iterator() {
                    final Iterator<LongMap.Entry<V>> iterator = map.entrySet().iterator();
                    return new Iterator<Map.Entry<Long, V>>() {
                        @Override
                        public boolean hasNext() {
                            return iterator.hasNext();
                        }

                        @Override
                        public Map.Entry<Long, V> next() {
                            LongMap.Entry<V> entry = iterator.next();
                            return new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue());
                        }

                        @Override
                        public void remove() {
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
    }

    /**
     * A live, read-only {@link Collection} view of the hppc container.
     */
    public static <V> Collection<V> wrap(final ObjectContainer<V> container) {
        return new AbstractCollection<V>() {
            @Override
            public Iterator<V> iterator() {
                final Iterator<ObjectCursor<V>> iterator = container.iterator();
                return new Iterator<V>() {
                    @Override
                    public boolean hasNext() {
                        return iterator.hasNext();
                    }

                    @Override
                    public V next() {
                        return iterator.next().value;
                    }
                };
            }

            @Override
            public int size() {
                return container.size();
            }
        };
    }

    /**
     * Copies the hppc map into a {@link LongHashMap}, the legacy serialized form.
     */
    public static <V> LongHashMap<V> oldLongHashMap(LongObjectMap<V> map) {
        final LongHashMap<V> result = new LongHashMap<>(map.size());
        for (LongObjectCursor<V> cursor : map) {
            result.put(cursor.key, cursor.value);
        }
        return result;
    }

    /**
     * Copies the hppc map into a {@link HashMap}.
     */
    public static <V> HashMap<Long, V> newHashMap(LongObjectMap<V> map) {
        final HashMap<Long, V> result = new HashMap<>(Math.max(16, (int) (map.size() / 0.75f) + 1));
        for (LongObjectCursor<V> cursor : map) {
            result.put(cursor.key, cursor.value);
        }
        return result;
    }

    /**
     * Copies the long map into an hppc open-addressing hash map.
     */
    public static <V> LongObjectHashMap<V> newOpenHashMap(LongMap<V> map) {
        final LongObjectHashMap<V> result = new LongObjectHashMap<>(map.size());
        for (LongMap.Entry<V> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Copies the map into an hppc open-addressing hash map; a null key is not allowed.
     */
    public static <V> LongObjectHashMap<V> newOpenHashMap(Map<Long, V> map) {
        final LongObjectHashMap<V> result = new LongObjectHashMap<>(map.size());
        for (Map.Entry<Long, V> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}

package com.quatevio.xiaoxin.commonlibrary.view.image;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按大小淘汰的缓存：最近最少使用的条目先被移除
 */
public class IntensifyCache<K, V, E> {

    public final E extra;
    private final int maxSize;
    /**
     * size is the sum of sizeOf over all entries. sizeOf must stay the same for an entry while it
     * is cached, or size drifts.
     */
    private int size;
    /**
     * Access order (true) means each get moves its entry to the end, so the iterator's first entry
     * is the least recently used.
     */
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);

    public IntensifyCache(int maxSize) {
        this(maxSize, null);
    }

    public IntensifyCache(int maxSize, E extra) {
        this.maxSize = maxSize;
        this.extra = extra;
    }

    /**
     * Only looks the key up; nothing is created.
     */
    public synchronized V get(K key) {
        return map.get(key);
    }

    /**
     * The cached value, else a created one that is kept.
     */
    public V find(K key, E extra) {
        V value = get(key);
        if (value == null) {
            value = create(key);
            if (value != null) {
                put(key, value);
            }
        }
        return value;
    }

    public V put(K key, V value) {
        V previous;
        synchronized (this) {
            // The new value's size is added first and the replaced value's size taken off, so size
            // keeps matching the map.
            size += sizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(key, previous);
            }
        }
        // Callbacks run outside the lock, so they may call back into the cache.
        if (previous != null) {
            entryRemoved(false, key, previous, value);
        }
        // If an entry's size alone exceeds maxSize, it can be evicted right after being put.
        trimToSize(maxSize);
        return previous;
    }

    public void evictAll() {
        // Every size is above -1, so trimming ends only when the map is empty.
        trimToSize(-1);
    }

    private void trimToSize(int max) {
        while (true) {
            Map.Entry<K, V> eldest;
            synchronized (this) {
                if (size <= max || map.isEmpty()) {
                    return;
                }
                Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
                eldest = iterator.next();
                iterator.remove();
                size -= sizeOf(eldest.getKey(), eldest.getValue());
            }
            // evicted true with a null newValue marks a removal by trimming, as opposed to a
            // replacement.
            entryRemoved(true, eldest.getKey(), eldest.getValue(), null);
        }
    }

    public V create(K key) {
        return null;
    }

    public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }

    public int sizeOf(K key, V value) {
        return 1;
    }
}

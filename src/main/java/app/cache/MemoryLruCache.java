/*
 * Keeps values in a LinkedHashMap in access order, so iteration starts at the least recently used
 * entry, and tracks the sum of each entry's sizeOf weight. put adds the new weight, subtracts any
 * replaced entry, then trims from the least recently used end until the total fits maxSize;
 * evictAll trims to zero. Subclasses override sizeOf to weigh values and onItemEvicted to react to
 * values leaving the cache; by default each value weighs 1.
 */
package app.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryLruCache<T, Y> {
    /**
     * Sum of the sizes stored in the entries; put, remove and evictToSize keep it in step.
     */
    private long currentSize;

    private final long initialSize;

    /**
     * The third argument, true, orders entries by access, so get and put both move a key to the
     * end of the iteration.
     */
    private final Map<T, CacheEntry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);

    private long maxSize;

    protected void onItemEvicted(T key, Y value) {
    }

    public MemoryLruCache(long size) {
        this.initialSize = size;
        this.maxSize = size;
    }

    private void trimToMaxSize() {
        evictToSize(this.maxSize);
    }

    public void evictAll() {
        evictToSize(0);
    }

    public synchronized Y get(T key) {
        CacheEntry<Y> entry;
        entry = this.map.get(key);
        return entry != null ? entry.value : null;
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    protected int sizeOf(Y value) {
        return 1;
    }

    public synchronized Y put(T key, Y value) {
        CacheEntry<Y> entry;
        int sizeOf = sizeOf(value);
        long itemSize = (long) sizeOf;
        // An item at least as large as the whole cache is not stored. It is reported as evicted at
        // once and null is returned; with maxSize 10, an item of size 10 is rejected.
        if (itemSize >= this.maxSize) {
            onItemEvicted(key, value);
            return null;
        }
        if (value != null) {
            this.currentSize += itemSize;
        }
        if (value == null) {
            entry = null;
        } else {
            entry = new CacheEntry<>(value, sizeOf);
        }
        CacheEntry<Y> previous = this.map.put(key, entry);
        if (previous != null) {
            this.currentSize -= (long) previous.size;
            // Replacing a key with an equal value does not count as an eviction; only a different
            // old value is reported.
            if (!previous.value.equals(value)) {
                onItemEvicted(key, previous.value);
            }
        }
        trimToMaxSize();
        return previous != null ? previous.value : null;
    }

    public synchronized Y remove(T key) {
        CacheEntry<Y> entry = this.map.remove(key);
        if (entry == null) {
            return null;
        }
        // Removal adjusts the total but does not call onItemEvicted.
        this.currentSize -= (long) entry.size;
        return entry.value;
    }

    // Evicts least recently used entries until the total size is within the given size.
    protected synchronized void evictToSize(long size) {
        while (this.currentSize > size) {
            // A fresh iterator on each pass yields the current least recently used entry first.
            Iterator<Map.Entry<T, CacheEntry<Y>>> it = this.map.entrySet().iterator();
            Map.Entry<T, CacheEntry<Y>> entry = it.next();
            CacheEntry<Y> cacheEntry = entry.getValue();
            this.currentSize -= (long) cacheEntry.size;
            T key = entry.getKey();
            it.remove();
            onItemEvicted(key, cacheEntry.value);
        }
    }

    /**
     * Records the size computed at insertion, so later subtraction matches what was added.
     */
    static final class CacheEntry<Y> {
        final Y value;
        final int size;

        CacheEntry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}

/*
 * Contract for a string-keyed cache supporting lookup and insertion.
 */
package com.cyrirex.ssky.util.cache;

public interface CacheManager<T> {
    T get(String key);

    /**
     * No key is passed, so implementations must derive it from the record.
     */
    void put(T record);
}

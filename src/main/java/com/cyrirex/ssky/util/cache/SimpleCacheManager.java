package com.cyrirex.ssky.util.cache;

import com.cyrirex.ssky.domain.CacheableDomain;

import java.util.HashMap;
import java.util.Map;

public class SimpleCacheManager<T extends CacheableDomain> implements CacheManager<T> {

    private final Map<String,T> cacheMap;

    public SimpleCacheManager(final int capacity) {
        // sized against the default load factor so capacity entries fit without rehashing
        this.cacheMap = new HashMap<>((int)(capacity / 0.75f));
    }

    public T get(final String key) {
        // Null means no record was put under this key.
        return this.cacheMap.get(key);
    }

    public void put(final T t){
        // A record with an equal hashKey overwrites the earlier one.
        this.cacheMap.put(t.hashKey(),t);
    }
}

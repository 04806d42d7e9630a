package com.galtarel.network.cache.model;

/**
 * A response together with whether it came from the cache.
 */
public class CacheResult<T> {
    public final boolean isFromCache;
    public final T data;

    public CacheResult(boolean isFromCache, T data) {
        this.isFromCache = isFromCache;
        this.data = data;
    }
}

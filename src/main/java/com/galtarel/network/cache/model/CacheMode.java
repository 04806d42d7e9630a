package com.galtarel.network.cache.model;

/**
 * How responses are cached. The app uses NO_CACHE only.
 */
public enum CacheMode {
    NO_CACHE
}

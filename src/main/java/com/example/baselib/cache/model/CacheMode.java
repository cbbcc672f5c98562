package com.example.baselib.cache.model;

/**
 * How a request uses the cache: NO_CACHE and DEFAULT (OkHttp's cache) go through OkHttp; the
 * others name RxCache strategies.
 */
public enum CacheMode {
    NO_CACHE, DEFAULT, FIRSTREMOTE, FIRSTCACHE, ONLYREMOTE, ONLYCACHE, CACHEANDREMOTE, CACHEANDREMOTEDISTINCT
}

/*
 * Holds a cache's disk directory, key, lifetime, version and converter, all fixed once build runs.
 * newBuilder copies them into a fresh Builder, so a variant can be made without changing this
 * instance. clear and remove return cold Observables: no file is touched until something
 * subscribes, and the work runs on the subscriber's scheduler.
 */
package com.example.baselib.cache;

import android.content.Context;

import com.example.baselib.cache.converter.IDiskConverter;
import com.example.baselib.utils.utils.Util;

import java.io.File;

import io.reactivex.Observable;

/**
 * Objects cached on disk, one file per key, in diskDir (default: the app's cache dir, "data-cache").
 */
public class RxCache {
    private final File diskDir;
    private final String cacheKey;
    private final long cacheTime;
    private final int appVersion;
    private final IDiskConverter diskConverter;

    private RxCache(Builder builder) {
        // When no diskDir is set, init must be called before build, or getCacheDir fails on a null
        // context.
        diskDir = builder.diskDir != null ? builder.diskDir : new File(builder.context.getCacheDir(), "data-cache");
        cacheKey = builder.cacheKey;
        cacheTime = builder.cacheTime;
        appVersion = builder.appVersion;
        diskConverter = builder.diskConverter;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // diskDir is never null here, so a copied builder never needs the context for the default
        // directory.
        builder.diskDir = diskDir;
        builder.cacheKey = cacheKey;
        builder.cacheTime = cacheTime;
        builder.appVersion = appVersion;
        builder.diskConverter = diskConverter;
        return builder;
    }

    public Observable<Boolean> clear() {
        return Observable.fromCallable(() -> {
            // listFiles returns null when diskDir is missing or is not a directory, hence the
            // check.
            File[] files = diskDir.listFiles();
            if (files != null) {
                // Only files directly inside diskDir are deleted; failed deletes are ignored and
                // the result is still true.
                for (File file : files) file.delete();
            }
            return true;
        });
    }

    public Observable<Boolean> remove(String key) {
        // The file name is the MD5 of the key; the result is delete's, so it is false when no such
        // file exists or it cannot be removed.
        return Observable.fromCallable(() -> new File(diskDir, Util.md5(key)).delete());
    }

    public static final class Builder {
        private Context context;
        private File diskDir;
        private String cacheKey;
        private long cacheTime = -1;
        private int appVersion = 1;
        private IDiskConverter diskConverter;

        public Builder init(Context context) {
            this.context = context;
            return this;
        }

        public Builder diskConverter(IDiskConverter converter) {
            this.diskConverter = converter;
            return this;
        }

        public Builder cachekey(String key) {
            this.cacheKey = key;
            return this;
        }

        public Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}

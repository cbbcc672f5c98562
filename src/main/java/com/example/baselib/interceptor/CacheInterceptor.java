/*
 * Rewrites each network answer's caching headers so OkHttp's cache stores it according to
 * cacheControlValue.
 */
package com.example.baselib.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: lets OkHttp's cache keep answers for the given max-age.
 */
public class CacheInterceptor implements Interceptor {
    protected final Context context;
    protected final String cacheControlValue;

    public CacheInterceptor(Context context, String cacheControlValue) {
        this.context = context;
        this.cacheControlValue = cacheControlValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControlValue)
                .build();
    }
}

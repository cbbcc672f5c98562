/*
 * Sends every request to the network and marks each answer no-store, so OkHttp's cache never keeps
 * it.
 */
package com.example.baselib.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks the network every time and keeps nothing.
 */
public class NoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
        return response.newBuilder().header("Cache-Control", "no-store").removeHeader("Pragma").build();
    }
}

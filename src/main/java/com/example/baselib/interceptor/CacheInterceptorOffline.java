/*
 * With no active connection, requests are answered only from OkHttp's cache; with one, they pass
 * through untouched.
 */
package com.example.baselib.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Without a network the request is answered from OkHttp's cache.
 */
public class CacheInterceptorOffline extends CacheInterceptor {

    public CacheInterceptorOffline(Context context, String cacheControlValue) {
        super(context, cacheControlValue);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return chain.proceed(chain.request());
        }
        // FORCE_CACHE keeps the call off the network entirely; if nothing usable is cached, OkHttp
        // returns a 504 answer instead.
        return chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
    }
}

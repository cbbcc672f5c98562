package com.example.baselib.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Answers the backend sends without caching rules are not kept: they get "no-cache".
 */
public class RewriteCacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.header("Cache-Control") != null) {
            return response;
        }
        return response.newBuilder().removeHeader("Pragma").header("Cache-Control", "no-cache").build();
    }
}

/*
 * Logs each answer's URL with up to the first 4096 bytes of its body under the tag YS-HTTP.
 */
package com.example.baselib.interceptor;

import com.example.baselib.utils.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs the beginning of each answer's body.
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies those bytes, so the body can still be read in full later.
        LogUtil.Log("YS-HTTP", response.request().url() + " <- " + response.peekBody(4096).string());
        return response;
    }
}

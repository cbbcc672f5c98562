package com.example.baselib.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request may carry a "timeout" header (seconds) that replaces the client's timeouts for that
 * call; the header itself is not sent.
 */
public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String timeout = request.header("timeout");
        if (timeout == null) {
            return chain.proceed(request);
        }
        int seconds = Integer.parseInt(timeout);
        return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
                .withReadTimeout(seconds, TimeUnit.SECONDS)
                .withWriteTimeout(seconds, TimeUnit.SECONDS)
                .proceed(request.newBuilder().removeHeader("timeout").build());
    }
}

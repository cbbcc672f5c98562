/*
 * Copies a fixed header map onto every request, then adds an Authorization value read fresh from
 * TokenUtils on each call. A login change therefore applies to the next request.
 */
package com.example.baselib.interceptor;

import com.example.baselib.utils.utils.TokenUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's header values (version, app-info, from, pay-from; those set) and the login's
 * Authorization to every request.
 */
public class HeadersInterceptor implements Interceptor {
    private final Map<String, String> params;

    public HeadersInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // header replaces any same-named header already on the request, and null values are
            // skipped rather than sent.
            if (param.getValue() != null) builder.header(param.getKey(), param.getValue());
        }
        String authorization = TokenUtils.getInstance().getAuthorization();
        // Set after the map, so it wins over any Authorization entry in params.
        if (authorization != null) builder.header("Authorization", authorization);
        return chain.proceed(builder.build());
    }
}

package com.example.baselib.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting "backend.url" (a system property, e.g. http://127.0.0.1:8123/): when it is set,
 * every backend host the app calls (BuildConfig.BASE_URL, the pay hosts) is reached at that
 * address instead, with the path unchanged. Unset, the code's own URLs stay.
 */
public class BackendUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty("backend.url");
        if (setting == null || setting.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl backend = HttpUrl.get(setting);
        HttpUrl url = request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}

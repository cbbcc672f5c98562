/*
 * Retrofit API with one GET call to an absolute URL, sending a string as query parameter t.
 */
package com.example.baselib.net;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BaseRetrofitService {
    @GET("http://log.shop.example/trace.jpg")
    Observable<Void> sendoutLog(@Query("t") String m);
}

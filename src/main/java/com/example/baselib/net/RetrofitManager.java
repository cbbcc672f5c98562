/*
 * Builds Retrofit API proxies on top of one shared OkHttpClient and, per call, layers cache
 * behaviour chosen by a CacheMode. The lazily built static client carries the timeouts, the 100
 * MiB HttpCache, the header, logging and URL interceptors, and the cookie jar. The four-argument
 * create copies that client, adds interceptors picked by generateRxCache for the mode, and may
 * attach a separate OkHttp cache. All state lives on one eager singleton, so cacheMode, cacheKey,
 * cacheTime, the interceptor lists, the Retrofit builder, and the last built retrofit and rxCache
 * are shared by every caller and replaced by the next create.
 */
package com.example.baselib.net;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.example.baselib.base.LibApp;
import com.example.baselib.cache.RxCache;
import com.example.baselib.cache.converter.IDiskConverter;
import com.example.baselib.cache.model.CacheMode;
import com.example.baselib.cache.utils.Utils;
import com.example.baselib.interceptor.BackendUrlInterceptor;
import com.example.baselib.interceptor.CacheInterceptor;
import com.example.baselib.interceptor.CacheInterceptorOffline;
import com.example.baselib.interceptor.HeadersInterceptor;
import com.example.baselib.interceptor.HttpLoggingInterceptor;
import com.example.baselib.interceptor.LogInterceptor;
import com.example.baselib.interceptor.NoCacheInterceptor;
import com.example.baselib.interceptor.RewriteCacheControlInterceptor;
import com.example.baselib.interceptor.TimeoutInterceptor;
import com.example.baselib.utils.utils.TokenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {


    /**
     * Eager: the constructor runs on class load, so LibApp and the YsHttpUtil base URL and header
     * values must be set up before this class is first touched.
     */
    private static RetrofitManager instance = new RetrofitManager();
    /*******************okhttp相关*****************/
    private static int CONNECT_TIMEOUT = 30 * 1000;

    /**
     * Filled anew by each call to the four-argument create for the mode it is given.
     */
    protected final List<Interceptor> networkInterceptors = new ArrayList<>();
    protected final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Built on the first DEFAULT-mode create and reused by later ones.
     */
    protected   Cache cache = null;
    protected   IDiskConverter diskConverter;

    public CacheMode cacheMode = CacheMode.NO_CACHE;
    public String cacheKey;
    public long cacheTime = -1;

    /**
     * volatile so the double-checked lazy build in getOkHttpClient publishes a fully built client
     * to other threads.
     */
    private static volatile OkHttpClient mOkHttpClient;
    private Retrofit.Builder retrofitBuilder;

    public RxCache rxCache;
    protected Retrofit retrofit;


    /*****************okhttp end******************/

    public static RetrofitManager getInstance() {
        return instance;
    }


    /**
     * 创建OkHttpClient
     */
    private static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            ArrayMap params = new ArrayMap<>();
            // Header values are read once, when the shared client is first built; changing them in
            // YsHttpUtil later does not reach it.
            params.put("version", YsHttpUtil.getInstance().getVersion());
            params.put("app-info", YsHttpUtil.getInstance().getApp_info());
            params.put("from", YsHttpUtil.getInstance().getFrom());
            params.put("pay-from", YsHttpUtil.getInstance().getPayFrom());
            synchronized (RetrofitManager.class) {
                // 1024 * 1024 * 100 = 104,857,600 bytes, stored in HttpCache under the app cache
                // dir. The second null check below keeps a thread that waited on the lock from
                // building another client.
                Cache cache = new Cache(new File(LibApp.getInstance().getCacheDir(), "HttpCache"),
                        1024 * 1024 * 100);
                if (mOkHttpClient == null) {
                    // If building throws, the trace is printed and null is returned; the field
                    // stays null, so the next call tries again.
                    try {
                        mOkHttpClient = new OkHttpClient.Builder()
                                .cache(cache)
                                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                                .readTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                                .writeTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                                .addInterceptor(new BackendUrlInterceptor())
                                .addInterceptor(new TimeoutInterceptor())
                                .addInterceptor(new RewriteCacheControlInterceptor())
                                .addInterceptor(new HeadersInterceptor(params)) //启用http头管理拦截器
                                .addInterceptor(new HttpLoggingInterceptor("YS-HTTP")) //启用http日志拦截器
                                .addInterceptor(new LogInterceptor())   //自定义log拦截器
                                .cookieJar(new CookiesManager())
                                .build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mOkHttpClient;
    }

    public class DefaultHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }


    public RetrofitManager() {
        getOkHttpClient();
        // One Retrofit builder is kept for the life of the singleton; every create later sets its
        // client and base URL on this same builder.
        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(YsHttpUtil.getInstance().getBaseUrl());//基础url
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());//RxJavaCallAdapterFactory这是让retrofit支持RxJava
        retrofitBuilder.addConverterFactory(MyGsonConverterFactory.create());//这个是将json转换为实体类
    }


    private RxCache.Builder generateRxCache() {
        //配置rxCache缓存,使用默认配置
        RxCache.Builder rxCacheBuilder = YsHttpUtil.getRxCacheBuilder();
        // An empty key cannot address a cache entry, so any mode falls back to NO_CACHE.
        if (TextUtils.isEmpty(cacheKey)){
            cacheMode = CacheMode.NO_CACHE;
        }
        switch (cacheMode) {
            case NO_CACHE:  //不使用缓存
                NoCacheInterceptor noCacheInterceptor = new NoCacheInterceptor();
                interceptors.add(noCacheInterceptor);
                networkInterceptors.add(noCacheInterceptor);
                break;
            case DEFAULT:   //使用okhttp默认缓存
                if (cache == null){
                    //如果没有设置缓存目录,则使用默认目录
                    File cacheDirectory = YsHttpUtil.getCacheDirectory();
                    if (cacheDirectory == null) {
                        // Without a configured directory the cache goes to okhttp-cache under the
                        // app cache dir; a configured one is created if absent.
                        cacheDirectory = new File(LibApp.getInstance().getCacheDir(), "okhttp-cache");
                    } else {
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs();
                        }
                    }
                    // The size is at least 5 MiB: with the default max size 0 it is 5,242,880
                    // bytes, with 20 MiB configured it is 20 MiB.
                    cache = new Cache(cacheDirectory,
                            Math.max(5 * 1024 * 1024, YsHttpUtil.getCacheMaxSize()));
                }

                // cacheTime is never below -1 here. From create's default it is -1, giving
                // max-age=-1; a cacheTime of 60 gives max-age=60.
                String maxAge = String.format("max-age=%d", Math.max(-1,cacheTime));
                CacheInterceptor interceptor = new CacheInterceptor(LibApp.getInstance(), maxAge);
                //场景：网络没有连接的时候，不需要走网络，直接使用缓存
                CacheInterceptorOffline interceptorOffline = new CacheInterceptorOffline(LibApp.getInstance(), maxAge);
                networkInterceptors.add(interceptor);
                networkInterceptors.add(interceptorOffline);
                interceptors.add(interceptorOffline);
                break;
            case FIRSTREMOTE:
            case FIRSTCACHE:
            case ONLYREMOTE:
            case ONLYCACHE:
            case CACHEANDREMOTE:
            case CACHEANDREMOTEDISTINCT:
                interceptors.add(new NoCacheInterceptor());
                //使用自定义的 RxCache,这里可以对 RxCache 的一些默认配置参数进行修改
                if (diskConverter == null) {
                    // Without a converter this edits the builder shared through YsHttpUtil, so the
                    // key and time stay set on it for later getRxCache calls. With a converter, a
                    // builder copied from a freshly built RxCache is used instead.
                    rxCacheBuilder.cachekey(Utils.checkNotNull(cacheKey, "cacheKey == null"))
                            .cacheTime(cacheTime);
                } else {
                    rxCacheBuilder = YsHttpUtil.getRxCache().newBuilder();
                    rxCacheBuilder.diskConverter(diskConverter)
                            .cachekey(Utils.checkNotNull(cacheKey, "cacheKey == null"))
                            .cacheTime(cacheTime);
                }
                break;
        }
        return rxCacheBuilder;
    }

    /**
     * Starts from the shared base client; instance create never replaces it.
     */
    private OkHttpClient.Builder generateOkClient() {
        // Copying through newBuilder keeps the base client's interceptors first and appends the
        // mode's ones after them.
        if (mOkHttpClient == null) {
            getOkHttpClient();
        }
        //自定义OkHttpClient,并为OkHttp配置一堆拦截器
        OkHttpClient.Builder okClientBuilder = mOkHttpClient.newBuilder();//创建OkHttpClient对象。
        //应用拦截器
        for (Interceptor interceptor : interceptors) {
            okClientBuilder.addInterceptor(interceptor);
        }
        if (networkInterceptors.size()>0) {
            //网络拦截器
            for (Interceptor interceptor : networkInterceptors) {
                okClientBuilder.addNetworkInterceptor(interceptor);
            }
        }
        return okClientBuilder;
    }

    /**
     * Returns the shared builder, not a copy, so whatever create sets on it carries into the next
     * create and the static create.
     */
    private Retrofit.Builder generateRetrofit() {
        //自定义retrofit
        return retrofitBuilder;
    }

    /**
     * 默认配置的 okhttpClient
     */
    public static <T> T create(final Class<T> interfaceClass) {
        // The static variant ignores cacheMode, cacheKey and cacheTime. It copies the shared base
        // client.
        if (mOkHttpClient == null) {
            getOkHttpClient();
        }
        //自定义OkHttpClient
        OkHttpClient client = mOkHttpClient.newBuilder().build();
        // Overwrites the singleton's retrofit field and re-reads the base URL, so a base URL
        // changed in YsHttpUtil takes effect on the next call.
        getInstance().retrofit = getInstance().retrofitBuilder.baseUrl(YsHttpUtil.getInstance().getBaseUrl()).client(client).build();
        return getInstance().retrofit.create(interfaceClass);
    }



    /**
     * 提供创建网络请求对象的方法，query
     * api传递进来的 api接口的字节码
     * 根据传递进来的字节码 创建一个 实现了 Requst接口的对象（动态代理）
     * 方法最终 返回值 是 void 还是 实体类 取决于你 传递进来的 接口的 方法的 返回值
     *
     * @param api :返回 给你的是哪个接口对象
     */
    public <T> T create(final Class<T> api, final CacheMode cacheMode, String cacheKey) {
        // A cacheTime of -1 makes the four-argument create fall back to
        // DEFAULT_CACHE_NEVER_EXPIRE.
        return create(api, cacheMode, cacheKey, -1);
    }

    /**
     * 提供创建网络请求对象的方法，query
     * api传递进来的 api接口的字节码
     * 根据传递进来的字节码 创建一个 实现了 Requst接口的对象（动态代理）
     * 方法最终 返回值 是 void 还是 实体类 取决于你 传递进来的 接口的 方法的 返回值
     *
     * @param api :返回 给你的是哪个接口对象
     */
    public <T> T create(final Class<T> api, final CacheMode cacheMode, String cacheKey, long cacheTime) {
        this.cacheMode = cacheMode;
        // The user id is appended so each user gets separate entries: key home with user 42
        // becomes home42.
        this.cacheKey = cacheKey + TokenUtils.getInstance().getUserId();
        // Any value below 0 becomes DEFAULT_CACHE_NEVER_EXPIRE (-1); 300 stays 300.
        this.cacheTime = cacheTime > -1 ? cacheTime : YsHttpUtil.DEFAULT_CACHE_NEVER_EXPIRE;
        // Cleared before generateRxCache refills them; otherwise interceptors from earlier calls
        // would pile up on the new client.
        interceptors.clear();
        networkInterceptors.clear();
        // Must run before generateOkClient, which reads the lists and the cache that this call
        // fills.
        RxCache.Builder rxCacheBuilder = generateRxCache();
        OkHttpClient.Builder okClientBuilder = generateOkClient();
        // Other modes keep the HttpCache copied from the base client; only DEFAULT swaps in this
        // separate cache.
        if (cacheMode == CacheMode.DEFAULT) {
            okClientBuilder.cache(cache);
        }
        Retrofit.Builder retrofitBuilder = generateRetrofit();

        // Kept to this instance's Retrofit; the shared static client stays as it was.
        retrofitBuilder.client(okClientBuilder.build());
        retrofitBuilder.baseUrl(YsHttpUtil.getInstance().getBaseUrl());
        retrofit = retrofitBuilder.build();
        // Built only here, so getRxCache is null until the first four-argument create and
        // afterwards returns the cache of the latest one.
        rxCache = rxCacheBuilder.build();
        return retrofit.create(api);
    }

    //配置缓存Rx
    public RxCache getRxCache() {
        return rxCache;
    }
}

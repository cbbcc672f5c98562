/*
 * Holds app-wide network settings on an eager singleton: base URL, header values, and cache
 * directory, size, time, mode and version. Setters return the instance for chaining, and
 * RetrofitManager reads these values through the getters. The single RxCache.Builder made in the
 * constructor is shared: setters and RetrofitManager change it. getRxCache builds a new RxCache
 * from its current state, which clearCache and removeCache use.
 */
package com.example.baselib.net;

import com.example.baselib.base.LibApp;
import com.example.baselib.cache.RxCache;
import com.example.baselib.cache.converter.SerializableDiskConverter;
import com.example.baselib.cache.model.CacheMode;
import com.example.baselib.cache.utils.HttpLog;
import com.example.baselib.cache.utils.Utils;
import com.example.baselib.rx.RxSchedulers;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.Cache;

public class YsHttpUtil {
    /**
     * -1 is the sentinel for entries that never expire; setCacheTime and RetrofitManager map any
     * negative time to it.
     */
    public static final int DEFAULT_CACHE_NEVER_EXPIRE = -1;    //永久缓存
    private String baseUrl;
    private String appName;
    /**
     * version, app_info, from and payFrom become request headers when RetrofitManager first builds
     * its shared client, so set them before that.
     */
    private String app_info;
    private String from;
    private String payFrom;
    private String version;
    /**
     * Created on class load, and the constructor calls LibApp.getInstance(), so the application
     * instance must exist first.
     */
    private static YsHttpUtil httpUtil = new YsHttpUtil();

    public static YsHttpUtil getInstance() {
        return httpUtil;
    }

    /*****************
     * 缓存相关
     *********************/
    private Cache mCache = null;
    private File mCacheDirectory;
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    private long mCacheMaxSize;
    private long mCacheTime = -1;
    private RxCache.Builder rxCacheBuilder;

    private YsHttpUtil() {
        // The shared builder starts with the app context and a SerializableDiskConverter.
        rxCacheBuilder = new RxCache.Builder()
                .init(LibApp.getInstance())
                .diskConverter(new SerializableDiskConverter());//默认使用序列化转换
    }


    public YsHttpUtil setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApp_info() {
        return app_info;
    }

    public YsHttpUtil setApp_info(String app_info) {
        this.app_info = app_info;
        return this;
    }

    public YsHttpUtil setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public String getFrom() {
        return from;
    }

    public YsHttpUtil setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getPayFrom() {
        return payFrom;
    }

    public YsHttpUtil setPayFrom(String payFrom) {
        this.payFrom = payFrom;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public YsHttpUtil setVersion(String version) {
        this.version = version;
        return this;
    }

    /***************
     * 缓存相关
     ******************************************************/
    //缓存 rxCacheBuilder 相关
    public static RxCache getRxCache() {
        // Each call builds a fresh RxCache from the builder as it stands now.
        return getInstance().rxCacheBuilder.build();
    }

    public static RxCache.Builder getRxCacheBuilder() {
        return getInstance().rxCacheBuilder;
    }

    /**
     * 全局设置缓存版本
     *
     * @param cacheVersion 缓存版本号,不能小于0
     */
    public YsHttpUtil setCacheVersion(int cacheVersion) {
        // 0 is accepted; only negative versions throw.
        if (cacheVersion < 0) {
            throw new IllegalArgumentException("cacheersion must > 0");
        }
        rxCacheBuilder.appVersion(cacheVersion);
        return this;
    }

    public YsHttpUtil setCacheDirectory(File directory) {
        // The same directory serves RetrofitManager's DEFAULT OkHttp cache and RxCache's disk
        // store.
        this.mCacheDirectory = Utils.checkNotNull(directory, "directory == null");
        this.rxCacheBuilder.diskDir(directory);
        return this;
    }

    public static File getCacheDirectory() {
        return getInstance().mCacheDirectory;
    }

    /**
     * 全局设置缓存模式
     */
    public YsHttpUtil setCacheMode(CacheMode cacheMode) {
        this.mCacheMode = cacheMode;
        return this;
    }

    public static CacheMode getCacheMode() {
        return getInstance().mCacheMode;
    }

    /***
     * 全局设置缓存时间 默认永不过期
     */
    public YsHttpUtil setCacheTime(long cacheTime) {
        // -10 becomes -1 (never expire); 0 and positive values are kept.
        if (cacheTime <= -1) cacheTime = DEFAULT_CACHE_NEVER_EXPIRE;
        this.mCacheTime = cacheTime;
        return this;
    }

    public static long getCacheTime() {
        return getInstance().mCacheTime;
    }

    /***
     * 全局设置缓存大小
     */
    public YsHttpUtil setCacheMaxSize(long maxSize) {
        // RetrofitManager uses at least 5 MiB, so anything smaller, including the default 0,
        // yields 5 MiB.
        this.mCacheMaxSize = maxSize;
        return this;
    }

    public static long getCacheMaxSize() {
        return getInstance().mCacheMaxSize;
    }


    /***
     * 全部清除，一般用于设置页面等地方，作为清除缓存的按钮
     */
    public static void clearCache() {
        // Builds a new RxCache and clears it asynchronously. Success and failure are only logged
        // and the subscription is not kept, so callers get no completion signal.
        getRxCache().clear()
                .compose(RxSchedulers.io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        HttpLog.i("clearCache success!!!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HttpLog.i("clearCache err!!!");
                    }
                });
    }

    /**
     * 根据key清除对应的缓存
     */
    public static void removeCache(String key) {
        // RetrofitManager stores entries under the caller's key plus the user id, so pass the
        // combined key.
        getRxCache().remove(key)
                .compose(RxSchedulers.io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        HttpLog.i("removeCache success!!!");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HttpLog.i("removeCache err!!!");
                    }
                });
    }

}

/*
 * Fetches online play information for a video and reports exactly one result to the caller's
 * Callback. requestVideoInfo builds an SdkVideoInfo, optionally switched to the v2 interface, and
 * starts an OnlineVideoRequest. When the params ask for it, it also posts a 2000 ms main-thread
 * timer that reports a locally built info as success. A per-call AtomicBoolean lets only the first
 * of the server reply, the server error or the timer through. cancel() only sets a flag that
 * notifySuccess and notifyError check, so a cancelled request delivers nothing.
 */
package com.youku.playerservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.playerservice.data.request.OnlineVideoRequest;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.util.UpsSwitch;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpsVideoInfoRequest implements VideoInfoRequest {
    private PlayerConfig playerConfig;
    private Context context;
    private boolean prefetch = false;
    private PlayVideoInfo playVideoInfo;
    // 等待服务端播放信息的时间（毫秒）
    private final long WAIT_FOR_SERVER_PLAY_INFO = 2000;
    /**
     * Bound to the main looper, so the timeout fallback always runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by cancel() and checked only when a result is about to be delivered.
     */
    private boolean canceled;
    private PlayTimeTrack playTimeTrack;

    public UpsVideoInfoRequest (Context context, PlayerConfig config, PlayTimeTrack playTimeTrack) {
        this.context = context;
        this.playTimeTrack = playTimeTrack;
        this.playerConfig = config;
    }

    private boolean isCanceled () {
        return canceled;
    }

    /**
     * 请求UPS播放信息
     * 
     * @param callback
     */
    @Override
    public final void requestVideoInfo (final PlayVideoInfo params, final Callback callback) {
        playVideoInfo = params;
        OnlineVideoRequest request = new OnlineVideoRequest(context, playerConfig, playTimeTrack);
        request.setPrefetch(prefetch);

        SdkVideoInfo videoInfo = new SdkVideoInfo(params);
        // 根据开关设置使用的UPS接口
        if (context != null && UpsSwitch.isUpsV2Enabled()) {
            Logger.d("UpsVideoInfoRequest", "use ups v2");
            videoInfo.useUpsV2();
            videoInfo.setUpsMode(UpsSwitch.getUpsMode(context));
        }

        // Called after the interface choice above and before the request is sent.
        videoInfo.initRequest();
        // Each call has its own flag, so a reused instance's earlier reply or timeout cannot end
        // this request. All three result paths check it and then set it.
        final AtomicBoolean finished = new AtomicBoolean();

        Map<String, String> vids = params.vids;

        // With skipVids set, the request is sent without the vids map from the params.
        if (!params.skipVids) {
            request.setVids(vids);
        }

        request.loadVideoInfo(videoInfo, "normal_load", new OnVideoRequestListener() {

            @Override
            public void onVideoInfoLoaded (SdkVideoInfo videoInfo) {
                if (finished.compareAndSet(false, true)) {
                    notifySuccess(videoInfo, callback);
                }
            }

            @Override
            public void onVideoInfoError (VideoRequestError error) {
                if (finished.compareAndSet(false, true)) {
                    notifyError(error, callback);
                }
            }
        });

        // 超时仍未返回时，以本地播放信息作为结果返回
        if (params.needsTimeoutFallback()) {
            // Example: if the server replies at 3000 ms, the timer has already fired at 2000 ms
            // and reported a success with an info holding only the params and their vid. The later
            // reply then fails compareAndSet and is dropped.
            mainHandler.postDelayed(new Runnable() {

                @Override
                public void run () {
                    if (finished.compareAndSet(false, true)) {
                        SdkVideoInfo videoInfo = new SdkVideoInfo(params);
                        videoInfo.setVid(params.getVid());
                        notifySuccess(videoInfo, callback);
                    }
                }
            }, WAIT_FOR_SERVER_PLAY_INFO);
        }
    }

    @Override
    public final void cancel () {
        // The network request and the fallback timer keep running; the flag only stops
        // notifySuccess and notifyError from calling the callback.
        canceled = true;
    }

    public final void notifySuccess (SdkVideoInfo videoInfo, Callback callback) {
        if (!isCanceled()) {
            callback.onSuccess(videoInfo);
        }
    }

    /**
     * The failure is logged before the cancel check, so it appears in the log even for a cancelled
     * request.
     */
    protected final void notifyError (VideoRequestError error, Callback callback) {
        Logger.e("UpsVideoInfoRequest", "OnlineVideoRequest 播放信息获取失败");

        if (isCanceled()) {
            Logger.d("UpsVideoInfoRequest", "playRequest isCanceled, return ");
            return;
        }

        callback.onFailure(error);
    }

}

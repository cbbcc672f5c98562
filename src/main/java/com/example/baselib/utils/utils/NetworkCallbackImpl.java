/*
 * Turns network-availability events into retries of pending UI actions: when a network comes up,
 * each retry listener registered with YsStateRetryListenerUtil is wrapped in a message and posted
 * to a main-looper Handler, which calls its onRetryClick. Whatever thread delivers onAvailable,
 * the retries therefore run on the main thread. Losing a network and capability changes only log.
 */
package com.example.baselib.utils.utils;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.baselib.state.YsStateRetryListenerUtil;
import com.example.baselib.state.YsStateView;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    /**
     * Bound to the main looper, so onRetryClick is called on the UI thread even though the
     * callback itself may arrive on another thread, as the logged thread name shows.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose what is 99999, the same value onAvailable sets, are handled, and
            // their obj must be an OnRetryClickListener or the cast fails.
            if (msg.what == 99999) {
                LogUtil.Log("NetworkCallbackImpl网络已链接" + "," + "当前线程" + Thread.currentThread());
                ((YsStateView.OnRetryClickListener) msg.obj).onRetryClick();
            }
        }
    };

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogUtil.Log("NetworkCallbackImpl网络已链接");


        // One message per registered listener, so each retry runs in its own handler turn;
        // Message.obtain reuses pooled messages.
        for (YsStateView.OnRetryClickListener listener : YsStateRetryListenerUtil.getInstance().getOnRetryClickListeners()) {
            if (handler != null) {
                Message msg = Message.obtain();
                msg.obj = listener;
                msg.what = 99999;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        LogUtil.Log("NetworkCallbackImpl网络已断开");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Unvalidated networks are ignored; only validated ones are classified as Wi-Fi, cellular
        // or other, and all three branches just log.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // 检测到 Wi-Fi 网络
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogUtil.Log("NetworkCallbackImplwifi已经连接");

            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // 检测到移动数据网络
                LogUtil.Log("NetworkCallbackImpl数据流量已经连接");

            } else {
                // 检测到其他网络
                LogUtil.Log("NetworkCallbackImpl其他网络");

            }
        }


    }
}

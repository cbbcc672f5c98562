// Stand-in for chinaums' UnifyPayPlugin (library not served): payment answers unpaid. No pay
// client is installed on this device, so every request is answered at once, to the listener if
// one is set, with code "1003" and "支付客户端未安装" (pay client not installed); never paid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            listener.onResult("1003", "支付客户端未安装");
        }
    }
}

// Stand-in for Sophix's SophixManager (library not served): there is no patch server and no patch,
// so initialize() loads nothing and reports that to the listener: mode 0, code CODE_NO_PATCH,
// a message naming the app version, patch version 0. CODE_NO_PATCH is this stand-in's own code,
// not one the app takes for a loaded patch. The context and the secrets would reach the patch
// server, which does not exist, so they are not kept; debug and full log write the report to the
// log.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    public static final int CODE_NO_PATCH = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private String appVersion;
    private boolean log;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        log |= debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        log = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        String msg = "no patch for app version " + appVersion;
        if (log) {
            Log.d("Sophix", msg);
        }
        if (listener != null) {
            listener.onLoad(0, CODE_NO_PATCH, msg, 0);
        }
    }
}

// Stand-in for Sophix's PatchLoadStatusListener (library not served): told how loading a patch
// went (see SophixManager.initialize).
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}

// Stand-in for mPaaS Nebula's H5BridgeContext (library not served): how a plugin answers the
// bridge call it handles.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    void sendBridgeResult(JSONObject result);
}

// Stand-in for mPaaS Nebula's H5CallBack (library not served): the web's answer to data sent to
// it (never answered here: no web page runs, see H5Bridge).
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5CallBack {
    void onCallBack(JSONObject result);
}

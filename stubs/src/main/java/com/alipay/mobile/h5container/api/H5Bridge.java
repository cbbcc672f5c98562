// Stand-in for mPaaS Nebula's H5Bridge (library not served): the page's bridge to the web. No web
// page runs here, so what is sent to the web is recorded in order (getSentToWeb: action and data
// of each) and no callback is answered.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class H5Bridge {
    private final List<H5Event> sentToWeb = new ArrayList<>();

    public void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callback) {
        sentToWeb.add(new H5Event(action, data, null));
    }

    public List<H5Event> getSentToWeb() {
        return sentToWeb;
    }
}

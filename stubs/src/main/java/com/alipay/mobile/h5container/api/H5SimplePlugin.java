// Stand-in for mPaaS Nebula's H5SimplePlugin (library not served): a JS bridge plugin. The host
// asks onPrepare for the actions it takes, then hands it those calls; handleEvent returns whether
// it handled one. This base takes none.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {

    public void onPrepare(H5EventFilter filter) {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }
}

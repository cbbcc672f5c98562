// Stand-in for mPaaS's MPFramework (library not served): hands out the host's services by class
// name; the one this host has is the H5Service.
package com.mpaas.framework.adapter.api;

import com.alipay.mobile.h5container.service.H5Service;

public class MPFramework {

    public static Object getExternalService(String className) {
        return H5Service.class.getName().equals(className) ? H5Service.getInstance() : null;
    }
}

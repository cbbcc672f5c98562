// Stand-in for mPaaS Nebula's H5Utils (library not served): the providers the host uses, kept by
// name (MPNebula.startApp asks for the TinyOptionMenuViewProvider).
package com.alipay.mobile.nebula.util;

import java.util.HashMap;
import java.util.Map;

public class H5Utils {
    private static final Map<String, Object> PROVIDERS = new HashMap<>();

    public static void setProvider(String name, Object provider) {
        PROVIDERS.put(name, provider);
    }

    public static Object getProvider(String name) {
        return PROVIDERS.get(name);
    }
}

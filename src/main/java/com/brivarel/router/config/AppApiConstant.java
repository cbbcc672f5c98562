/*
 * Holds mutable API and H5 base URLs and a package-private debug flag, which init overwrites.
 */
package com.brivarel.router.config;

public class AppApiConstant {

    /**
     * 是否debug模式
     */
    static boolean isDebug = true;

    public static String BASE_URL = "https://backend.example/api/";

    public static String BASE_H5URL = "https://backend.example/h5/#/";

    public static void init(boolean isDebug) {
        AppApiConstant.isDebug = isDebug;
    }
}

/*
 * Holds the application id, the base URLs of the backend gateways and two flags, all as static
 * members; init replaces the debug flag, which starts as true.
 */
package com.brivarel.router.config;

public class ApiConstant {
    public static final String APPLICATION_ID = "151";
    static boolean isDebug = true;

    public static final String BASE_URL_CENTER = "https://gateway.mall-alpha.example/center/v1";
    public static final String BASE_URL_HLHW = "https://gateway.mall-alpha.example/app/v1";
    public static final String TEST_BASE_URL_CENTER = "https://test-gateway.mall-alpha.example/center/v1";
    public static final String BASE_URL = "https://gateway.mall-alpha.example/shop/v1/";
    public static final String BASE_HOTEL_KIN = "https://gateway.mall-alpha.example/hotel/v1/";
    /**
     * BASE_URL, BASE_HOTEL_KIN, BASE_URL_BIG_KIN and BASE_URL_LOCAL_LIFE_YHLM end with a slash and
     * the others do not, so a path appended to each must match its form.
     */
    public static final String BASE_URL_AIR_TICKET = "https://gateway.store-beta.example/openlocation/v1";
    public static final String BASE_URL_BIG_KIN = "https://gateway.store-beta.example/openlocation/v1/";
    public static final String BASE_URL_LOCAL_LIFE_YHLM = "https://gateway.store-beta.example/openlocation/v2/";
    public static final String BASE_URL_PRIVATE = "https://gateway.store-beta.example/private/v1";//私域流量


    public static final boolean SHOW_SPEAK = true;

    public static void init(boolean isDebug) {
        ApiConstant.isDebug = isDebug;
    }

}

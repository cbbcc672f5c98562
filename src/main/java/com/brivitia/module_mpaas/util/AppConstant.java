/*
 * Holds app-wide constant values: the lines of the update notes and the identifiers and keys for
 * outside services.
 */
package com.brivitia.module_mpaas.util;

public class AppConstant {

    /**
     * Filled once by the static block below, one array entry per text line.
     */
    public static final String[] patchString;

    static {
        patchString = new String[]{"［细节小优化，功能大提升］", "  1.修复bug，重启即可生效", "  2.优化用户体验", "  3.性能优化，提升流畅度"};
    }

    public static final String WX_APP_ID = "YOUR_WX_APP_ID"; //appId

    //正式小程序ID
    public static final String miniProgramIdForWX = "YOUR_WX_MINI_PROGRAM_ID";

    // 高德key
    public static final String GAODE_APP = "YOUR_GAODE_APP_KEY";


}

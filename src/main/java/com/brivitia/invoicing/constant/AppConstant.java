/*
 * Holds static string constants shared across the app: map and WeChat identifiers and the lines of
 * a patch update notice, whose first element is a heading.
 */
package com.brivitia.invoicing.constant;

public class AppConstant {

    public static final String GAODE_APP = "YOUR_GAODE_APP_KEY";
    //微信提现用到的 公司的小程序id
    public final static String miniProgramIdForWX = "YOUR_WX_MINI_PROGRAM_ID";
    //公司的提现id
    public final static String WX_APP_ID = "YOUR_WX_APP_ID";

    public final static String[] patchString={
            "［细节小优化，功能大提升］",
            "  1.修复bug，重启即可生效",
            "  2.优化用户体验",
            "  3.性能优化，提升流畅度"
    };
}

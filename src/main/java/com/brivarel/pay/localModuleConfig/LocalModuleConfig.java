/*
 * Public integer codes, one for each local business module; each constant's comment names its
 * module.
 */
package com.brivarel.pay.localModuleConfig;

public class LocalModuleConfig {
    public static final int MODULE_PHONE_RECHARGE = 1; // 话费充值
    public static final int MODULE_VIDEO_RECHARGE = 2; // 视频充值
    public static final int MODULE_AIR_PAY = 3; // 航空公司
    public static final int MODULE_LITTLE_ORANGE_OIL_PAY = 4; // 小橙油
}

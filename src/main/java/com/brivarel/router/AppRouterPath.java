/*
 * Central table of route path strings, grouped by feature in nested holder classes and passed to
 * ARouter, as MainActivity does with Login.PASSWORD_LOGIN on logout. ARouter takes a route's group
 * from its first path segment, so the holder class a constant sits in does not decide its group.
 */
package com.brivarel.router;

/**
 * 应用路由
 * @usage
 * package com.brivarel.router;
 * import static com.brivarel.router.AppRouterPath.*;
 */
public final class AppRouterPath {
    public static final String MAIN_APP = "/main/mainApp";

    /**
     * Holds both a login activity route and a login service route, both in the common group.
     */
    public final class CommonService {
        public static final String APP_LOGIN = "/common/LoginActivity";
        public static final String LOGINSERVICE = "/common/loginService";
    }

    public final class Web {
        /**
         * Sits in Web but lies in the main group, like MAIN_APP.
         */
        public static final String COMMON_WEBVIEW = "/main/ZdWebAct";
    }

    public final class Login {
        /**
         * 修改密码
         */
        public static final String CHANGE_PASSWORD = "/login/ChangePassword";

        public static final String VERIFICATION_LOGIN = "/login/VerificationLoginActivity";

        public static final String PASSWORD_LOGIN = "/login/PswLogin";

    }

    /**
     * Account switching and cancellation screens, both in the personsl group.
     */
    public final class Personsl {
        public static final String SWITCH_ACCOUNT = "/personsl/SwitchAccountActivity";

        public static final String CANCELLATION_ACCOUNT = "/personsl/CancellationAccountActivity";

    }

    /**
     * Every route here shares the signed group; the hotel signing flow spans list, new sign,
     * two-step, third-step and commission setup screens.
     */
    public final class Step {
        /**
         * 签约酒店
         */
        public static final String SIGNED_HOTEL = "/signed/hotel/activity";

        /**
         * 签约酒店列表
         */
        public static final String SIGNED_HOTEL_LIST = "/signed/hotel/list/activity";

        /**
         * 新签
         */
        public static final String SIGN_HOTEL = "/signed/hotel/signHotel";

        /**
         * 签约酒店二类流程
         */
        public static final String SIGNED_HOTEL_TWO_STEP = "/signed/hotel/SignedHotelTwoStepActivity";
        /**
         * 签约酒店第三部
         */
        public static final String SIGNED_HOTEL_THIRD_STEP = "/signed/hotel/SignedHotelThirdStepActivity";

        /**
         * 新完成签约
         */
        public static final String SIGNED_HOTEL_NEW_THIRD_STEP = "/signed/hotel/SignedHotelNewThirdStepActivity";

        /**
         * 自定义设置比例
         */
        public static final String RATIO = "/signed/hotel/RatioActivity";
        /**
         * 自定义设置比例
         */
        public static final String COMMISSIONRATIO = "/signed/hotel/CommissionRatioActivity";

        /**
         * The constant after this one keeps the activity's class-style name instead of the
         * upper-case style of the others; both routes stay in the signed group.
         */
        public static final String SETTINGCOMMISSION = "/signed/hotel/SettingCommissionRateActivity";

        public static final String CentCommissionModelActivity = "/signed/hotel/CentCommissionModelActivity";
    }

    public static final class HomeSelect {
        /**
         * 首页筛选
         */
        public static final String HOTEL_SELECT = "/home/select/main";
    }

    public static final class HomeRetail {
        /**
         * 首页零售询单
         */
        public static final String HOTEL_RETAILINQUIRY = "/home/retailInquiry";
    }

    /**
     * The two card routes fall into different groups: card and exchange.
     */
    public static final class Card {
        /**
         * 选择发卡
         */
        public static final String CARD_SELECT = "/card/home";

        /**
         * 兑换码
         */
        public static final String EXCHANGE_CODE = "/exchange/code";
    }

    public static final class Company {
        /**
         * 初始化企业信息
         */
        public static final String INIT_COMPANY_INFO = "/init/companyInfo";
    }

    /**
     * List, add and modify screens for staff, all in the staff group.
     */
    public static final class Staff {
        public static final String STAFF_LIST = "/staff/staffListActivity";
        public static final String STAFF_ADD = "/staff/addActivity";
        public static final String STAFF_MODIFY = "/staff/modifyActivity";

    }
}

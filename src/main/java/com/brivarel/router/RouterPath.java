/*
 * Collects the route path strings for the app's screens and services, grouped into nested classes
 * by feature area. Every member is a public static final String set from a literal, so each is a
 * compile-time constant: it can be used as an annotation value, and javac copies the literal into
 * any class that reads it. A changed value therefore reaches a reader only after that reader is
 * recompiled. The nested classes hold no state and run no code. Every value begins with a slash
 * and has at least two segments, but the first segment does not always match the enclosing class.
 */
package com.brivarel.router;

/**
 * Arouter 路由管理
 *
 * 注解的值必填 而且 必须以斜杠 / 开头。
 */
public final class RouterPath {

    // app
    public static final String MAIN_APP = "/main/mainApp";
    /**
     * Shares the first segment "main" with MAIN_APP and differs only in the last segment,
     * "globalDialog" versus "mainApp". Two constants holding the same string could not be told
     * apart by value, so each new route here needs a string not used elsewhere.
     */
    public static final String GLOBAL_DIALOG = "/main/globalDialog";

    // 登录模块
    public static class Login{
        /**
         * Every login route starts with "/loginModule/", but the last segments mix camelCase
         * ("login", "oneKeyLogin") and snake_case ("country_code_activity", "reset_pwd_activity").
         * Copy each value exactly as written, since Java strings compare case and underscores
         * literally.
         */
        public static final String LOGIN = "/loginModule/login";
        public static final String REGISTER = "/loginModule/register";
        public static final String COUNTRY_CODE_ACTIVITY = "/loginModule/country_code_activity";
        public static final String INVITE_ACTIVITY = "/loginModule/invite_activity";
        public static final String RESET_PWD_ACTIVITY = "/loginModule/reset_pwd_activity";
        public static final String ONE_KEY_LOGIN = "/loginModule/oneKeyLogin";
    }


    /**
     *  app服务
     * */
    public static class CommonService{

        /**
         * The service routes do not share one first segment. LOGINSERVICE sits under "service",
         * while APP_LOCATION and APP_LOGIN sit under "app". Code that groups or filters these
         * routes by prefix must handle both.
         */
        public static final String LOGINSERVICE = "/service/loginService";

        public static final String APP_LOCATION = "/app/locationService";
        public static final String APP_LOGIN = "/app/appLoginService";
    }

    /**
     * 公用分享
     * */
    public static class ShareService {
        /**
         * This is the only route under the "share" segment. The sharing routes in ShopHome, such
         * as "/shop/shareCreate", sit under "shop" instead.
         */
        public static final String COMMON_SHARE = "/share/commonShareService";
    }

    /**
     *  支付服务
     * */
    public static class PayService {
        /**
         * PAY_SERVICE and YS_PAY_ACTIVITY start their last segment lowercase. The two local-pay
         * routes below start theirs with a capital, as in "/pay/LocalPayActivity". Take each value
         * character for character from the literal rather than rebuilding it from the field name.
         */
        public static final String PAY_SERVICE = "/pay/payService";

        public static final String YS_PAY_ACTIVITY = "/pay/ysPayActivity";

        public static final String YS_LOCAL_PAY_ACTIVITY = "/pay/LocalPayActivity";

        public static final String YS_OTHER_LOCAL_PAY_ACTIVITY = "/pay/OtherLoaclPayActivity";
    }

    /**
     * RNService
     **/
    public static class RnService {
        /**
         * This is the only route under the "rnservice" segment.
         */
        public static final String OPEN_SERVICE = "/rnservice/openService";
    }

    /**
     * RN补丁插件测试
     * */
    public static class RNLib {
        /**
         * ReactRootActivity and TempReactRootActivity share the "module" segment and differ only
         * by the "Temp" prefix of their last segment.
         */
        public static final String ReactRootActivity = "/module/ReactRootActivity";
        public static final String TempReactRootActivity = "/module/TempReactRootActivity";
        public static final String CustomService = "/modult/CustomService";
    }

    /**
     * 铁路12306购票模块
     * */
    public static class RailwayTicket{
        /**
         * Every railway route shares the "railway" segment and ends with a segment equal to its
         * field name. For example, Railway12306AgreementActivity maps to
         * "/railway/Railway12306AgreementActivity" and AccountCheckMsgActivity maps to
         * "/railway/AccountCheckMsgActivity". Renaming a field therefore does not change its route
         * unless the literal is edited too.
         */
        public static final String Railway12306AgreementActivity = "/railway/Railway12306AgreementActivity";
        public static final String RefundTipsActivity = "/railway/RefundTipsActivity";
        public static final String RailwayTicketHome = "/railway/RailwayTicketHome";
        public static final String RailwayTicketOfficialLogin = "/railway/RailwayTicketOfficialLogin";
        public static final String RailwayCheck12306 = "/railway/RailwayCheck12306";
        public static final String RailwayConfirmOrderActivity = "/railway/RailwayConfirmOrderActivity";
        public static final String RailwayNeedCheckPassengerList = "/railway/RailwayNeedCheckPassengerList";
        public static final String RailwayNumberListActivity = "/railway/RailwayNumberListActivity";
        public static final String RailwayOrderPayActivity = "/railway/RailwayOrderPayActivity";
        public static final String RailwayTicketOrderDetailActivity = "/railway/RailwayTicketOrderDetailActivity";
        /**
         * 铁路12306 -- 选择车站
         * */
        public static final String RailwayTicketStationSelectedActivity = "/railway/RailwayTicketStationSelectedActivity";
        public static final String RailwayTicketOrderListActivity =  "/railway/RailwayTicketOrderListActivity";
        public static final String RailwayTicketAddPassengerActivity ="/railway/RailwayTicketAddPassengerActivity";
        public static final String RailwayTicketChoosePassengerActivity ="/railway/RailwayTicketChoosePassengerActivity";
        public static final String RailwayTicketChoiceDateActivity ="/railway/RailwayTicketChoiceDateActivity";
        /**
         * 查3未出行
         * */
        public static final String AccountCheckActivity = "/railway/AccountCheckActivity";
        /**
         * 查看营销信息
         * */
        public static final String AccountCheckMsgActivity = "/railway/AccountCheckMsgActivity";
    }
    // 用户个人中心
    public static class VipCenter{
        // 设置
        public static final String SETTING_ACTIVITY = "/vipCenter/settingActivity";
        /**
         * These profile routes use camelCase last segments such as "commonActivity", while the
         * card and identity routes below use snake_case, as in "bank_card_activity". The string
         * value names the route; the field name carries no meaning at run time.
         */
        public static final String COMMON_ACTIVITY = "/vipCenter/commonActivity";
        public static final String PERSONAL_INFO_ACTIVITY = "/vipCenter/personalInfoActivity";
        public static final String AVATAR_ACTIVITY = "/vipCenter/avatarActivity";
        //绑卡页面
        public static final String BANK_CARD_ACTIVITY = "/vipCenter/bank_card_activity";
        //身份证信息
        public static final String ID_CARD_ACTIVITY = "/vipCenter/id_card_activity";
        //实名认证activity
        public static final String IDENTIFICATION_ACTIVITY = "/vipCenter/identification_activity";
        //他人认证
        public static final String ID_CARD_OTHER_AUTHENTICATE = "/vipCenter/otherAuthenticateActivity";
        //更换手机
        public static final String CHANGE_PHONE_ACTIVITY = "/vipCenter/changePhone";

    }

    /**
     * 首页悦道商城模块
     * */
    public static class ShopHome{
        /**
         * 类目二级页
         * */
        public static final String SHOP_CATEGORY_PAGE = "/shop/CategoryPageActivity";
        /**
         * Both category routes sit under "shop" but end differently, "CategoryPageActivity" versus
         * "ShopCategorySecondPage". They are two separate routes even though their field names
         * look alike.
         */
        public static final String shopCategorySecondPage = "/shop/ShopCategorySecondPage";
        /*末日疯抢*/
        public static final String SECOND_KILL_LIST = "/shop/SecondKillActivity";
        /**
         * 限秒任务列表
         * */
        public static final String YX_SECOND_KILL_LIST = "/shop/YxSecondKillActivity";
        /*末日疯抢-详情*/
        public static final String SECOND_KILL_DETAIL = "/shop/SecondKillDetailActivity";
        /**
         * 必买清单
         * */
        public static final String SHOP_MUST_BUY_CLASS = "/shop/MustBuyActivity";
        /**
         * 热门
         * */
        public static final String HotProductGroupBuyFragment = "/shop/HotProductGroupBuyFragment";
        /**
         * 推荐
         * */
        public static final String RECOMMEND = "/shop/recommend";
        /**
         * 悦淘自营
         * */
        public static final String SHOP_OWN_DETAIL = "/shop/OWNGoodsDetailActivity";
        /**
         * 悦淘自营列表二级
         * */
        public static final String SHOP_SECOND_LIST = "/shop/secondCommonList";
        /**
         * 新人必逛
         */
        public static final String SHOP_NEW_FRIEND = "/shop/newFriend";

        /**
         * CPS 三方商品
         * */
        public static final String SHOP_CPS_TB = "/shop/cpsTbsActivity";
        /**
         * SHOP_CPS_TB above and these three routes share the "shop" segment. SHOP_CPS_TB_TLJ is
         * the only one whose last segment starts uppercase, "CPSTljActivity"; the others start
         * lowercase, as in "tmMallActivity" and "jdCpsActivity".
         */
        public static final String SHOP_TM_MALL_CPS = "/shop/tmMallActivity";
        public static final String SHOP_CPS_TB_TLJ = "/shop/CPSTljActivity";
        public static final String SHOP_JD_CPS = "/shop/jdCpsActivity";
        /**
         * 京东专场
         */
        public static final String SHOP_JD_SPECIAL = "/shop/JDSpecialOfferActivity";
        /**
         * 拼多多授权推广
         */
        public static final String SHOP_PDD_CPS = "/shop/pddCpsActivity";
        /**
         * 品牌馆
         * */
        public static final String brandShopActivity = "/shop/BrandShopActivity";
        /**
         * 标准商品
         **/
        public static final String SHOP_CPS_DETAIL = "/shop/CPSGoodsDetailActivity";
        /**
         * 标准商品-淘宝搜索
         * */
        public static final String SHOP_SEARCH_CPS = "/shop/searchCpsTbsActivity";
        /**
         * 标准商品-淘宝搜索列表
         */
        public static final String SHOP_SEARCH_LIST = "/shop/searchList";
        /**
        * 参团拼团-商品详情
         * */
        public static final String SpellGroupGoodsDetailActivity = "/shop/SpellGroupGoodsDetailActivity";
        /**
         * 参团拼团-商品列表
         * */
        public static final String SpellGroupGoodsListActivity = "/shop/SpellGroupGoodsListActivity";
        /**
         *
         * 拼团结算页
         * */
        public static final String SpellGroupSettleAccountActivity = "/shop/SpellGroupSettleAccountActivity";
        /**
         * 購物車
         * */
        public static final String SHOPCART = "/shop/shopCart";
        /**
         * 發佈評論
         * */
        public static final String SHOP_COMMONENT_EDITOR = "/shop/commentEditor";
        /**
         * 评论成功
         * */
         public static final String SHOP_COMMONENT_EDITOR_SUCCESS = "/shop/commentSuccess";
        /**
         * 評論
         * */
        public static final String SHOP_COMMENT = "/shop/shopComment";
        /**
         * 发布分享
         * */
        public static final String SHARE_CREATE = "/shop/shareCreate";
        /**
         * 圈子分享列表
         */
        public static final String SHARE_LIST = "/shop/shareList";

        /**
         * 高德路线规划
         */
        public static final String YS_GAODE_TAXIS = "/shop/gaode/taxis";

        /**
         * 物流
         */
        public static final String SHOP_Logistics = "/shop/logistics";
        /**
         * 悦淘全球
         */
        public static final String BrivaRelYouXuanActivity = "/mustBuy/BrivaRelYouXuanActivity";
        /**
         * This route is declared in ShopHome but sits under the "mustBuy" segment, like
         * BrivaRelYouXuanActivity above. The enclosing class is not a reliable guide to a path's
         * first segment.
         */
        public static final String SHOW_BIG_IMAGE_ACTIVITY = "/mustBuy/ShowBigImageActivity";
        /**
         * 通用h5
         */
        public static final String YS_WEBVIEW = "/shop/ysWebView";
        /**
         * 通用视频
         */
        public static final String COMMON_VIDEO = "/shop/ShopVedioActivity";
        /**
         * This is a second web view route beside YS_WEBVIEW, ending in "commonWebView" rather than
         * "ysWebView". The strings differ, so each names its own route.
         */
        public static final String COMMON_WENVIEW = "/shop/commonWebView";

        /**
         * The two loan routes are grouped in ShopHome yet sit under "mustBuy", while
         * ChiefFreeActivity and ChiefFreeGoodsDetailActivity after them return to "shop".
         */
        public static final String LoanActivity= "/mustBuy/LoanActivity";
        public static final String LoanDetailActivity= "/mustBuy/LoanDetailActivity";
        public static final String ChiefFreeActivity = "/shop/ChiefFreeActivity";
        public static final String ChiefFreeGoodsDetailActivity = "/shop/ChiefFreeGoodsDetailActivity";
        /**
         * 排行榜
         */
        public static final String selectRankingActivity ="/shop/SelectRankingActivity";
    }

    /**
     * 磨品模块
     */
    public static class MustBuy{
        /**
         * MustBuyFragment and MustBuyActivity share the "mustBuy" segment and differ only in their
         * last segment, "mustBuyFragment" versus "mustBuyActivity". Both start that segment
         * lowercase.
         */
        public static final String MustBuyFragment = "/mustBuy/mustBuyFragment";
        public static final String MustBuyActivity = "/mustBuy/mustBuyActivity";
        //首页进入通用h5页面
        public static final String TB_WEB_ACTIVITY = "/mustBuy/tb_webview_activity";
        /**
         * This route sits under "mustBuy", although Growth below has its own "growth" segment. A
         * search for growth routes by prefix alone would miss it.
         */
        public static final String GrowthValueDetailActivity = "/mustBuy/GrowthValueDetailActivity";
        public static final String UNIVERSITY_WEB_VIEW = "/mustBuy/UniversityWebViewActivity";

        //首页进入通用图片页面
        public static final String COMMON_IMG_ACTIVITY = "/mustBuy/CommonImageActivity";
    }

    /**
     * 会员个人中心
     * */
    public static class MineCenter{

        /**
         * HONG_BAO_ACCOUNT uses the "minelib" segment, while every other MineCenter route uses
         * "mineCenter", as in "/mineCenter/MyStoreActivity".
         */
        public static final String HONG_BAO_ACCOUNT = "/minelib/HongBaoAccountActivity";
        public static final String MY_STORE_ACTIVITY = "/mineCenter/MyStoreActivity";
        /**
         * 币商规则
         */
        public static final String SHOP_RULE_ACTIVITY = "/mineCenter/ShopRuleActivity";
        /**
         * The last segments in this class follow no single style. "yue_notice_activity" is
         * snake_case, "officeNewsDetailActivity" starts lowercase, and "HongBaoShopActivity"
         * starts uppercase. The value alone fixes each route.
         */
        public static final String YUE_NOTICE_ACTIVITY = "/mineCenter/yue_notice_activity";
        public static final String OfficeNewsDetailActivity = "/mineCenter/officeNewsDetailActivity";
        //红豆商城
        public static final String HongBaoShopActivity= "/mineCenter/HongBaoShopActivity";
        //首页进入通用h5页面
        public static final String COMMON_WEB_VIEW_ACTIVITY = "/mineCenter/common_web_view_activity";
    }

    /**
     * 我的（旧）
     * */
    public static class Invite{
        //邀请好友
        public static final String MyInvite = "/myInvite/MyInviteActivityActivity";
    }

    /**
     * 我的（新）
     * */
    public static class Coupon{
        //优惠券列表
        public static final String CouponListPage = "/mineCoupon/CouponActivity";

        //呈现优惠券页面
        public static final String PresentCouponDetailPage = "/coupon/PresentCouponDetailPageActivity";
    }

    /**
     * 签到
     * */
    public static class Sign{
        //呈现签到页面
        public static final String PresentSignPage = "/sign/SignActivity";

        //呈现签到榜单
        public static final String PresentSignRankPage = "/sign/SignRankActivity";
    }

    /**
     * common
     * */
    public static class Common{

        /**
         * Both routes share the "common" segment, but their last segments,
         * "CommonCategoryHomePageActivity" and "YTShopFootFragment", do not match the field names.
         * Trace these routes by value, not by name.
         */
        public static final String CategoryHomePageMain = "/common/CommonCategoryHomePageActivity";
        public static final String CategoryHomePageFragment = "/common/YTShopFootFragment";

    }

    //Wallet
    public static class Wallet {
        /**
         * MyWallet has two segments, "/wallet/MyWalletActivity". Every other wallet route adds a
         * middle "MyWallet" segment, so "/wallet/MyWallet/PayResultActivity" has three. Keep the
         * capital letters of that middle segment when adding routes to this class.
         */
        public static final String MyWallet="/wallet/MyWalletActivity";
        public static final String MyWalletDealDetails="/wallet/MyWallet/DealDetatilsActivity";
        public static final String MyWalletPayResult="/wallet/MyWallet/PayResultActivity";
        public static final String MyWalletPurchaseSettlement="/wallet/MyWallet/PurchaseSettlementActivity";
        /**
         * 系统充值协议
         **/
        public static final String MyWalletRechargeAgreement="/wallet/MyWallet/RechargeAgreementActivity";
        /**
         * The commission and sales routes follow the same three-segment form. For example,
         * MyWalletCommissionToBalance is "/wallet/MyWallet/CommissionToBalanceActivity".
         */
        public static final String MyWalletCommissionBalance="/wallet/MyWallet/CommissionBalanceActivity";
        public static final String MyWalletSaleSettlement="/wallet/MyWallet/SaleSettlementActivity";
        public static final String MyWalletSalesBalance="/wallet/MyWallet/SalesBalanceActivity";
        public static final String MyWalletCommissionToBalance="/wallet/MyWallet/CommissionToBalanceActivity";
        public static final String MyWalletSettlementDetails="/wallet/MyWallet/SettlementDetailsActivity";
        public static final String MyWalletSettlementRecord="/wallet/MyWallet/SettlementRecordActivity";
        /**
         * This route keeps the middle "MyWallet" segment even though its field name lacks the
         * "MyWallet" prefix. It differs from MyWalletPayResult only by the "New" at the start of
         * its last segment.
         */
        public static final String NewPayResultActivity="/wallet/MyWallet/NewPayResultActivity";

    }

    /**
     * 机票周边卡券模块
     * */
    public static class CreditCardApplication{
        //信用卡推广海报
        public static final String CreditCardPromotionPosterActivity = "/CreditCard/CreditCardPromotionPosterActivity";
        //信用卡分享海报
        public static final String CreditCardSharePosterActivity = "/CreditCard/CreditCardSharePosterActivity";
        //信用卡首页
        public static final String CreditCardHomeActivity = "/CreditCard/CreditCardHomeActivity";
        //我的交易记录页面
        public static final String CreditCardRecordActivity = "/CreditCard/CreditCardRecordActivity";
        // 信用卡申请 - 入口
        public static final String CreditCardApplicationHome = "/CreditCard/CreditCardApplicationHome";
        // 信用卡申请 - 各银行列表
        public static final String CreditCardApplicationBank = "/CreditCard/CreditCardApplicationBank";
        // 信用卡申请 - 申请人信息
        public static final String CreditCardApplicant = "/CreditCard/CreditCardApplicantActivity";
        // 信用卡申请 - 更多信用卡
        public static final String MoreCreditCard = "/CreditCard/MoreCreditCardActivity";
        // 信用卡申请 - 我的信用卡界面
        public static final String MyCreditCardOrder = "/CreditCard/MyCreditCardOrder";
        // 信用卡申请 - 提成规则界面
        public static final String RewardRulesActivity = "/CreditCard/RewardRulesActivity";
    }

    /**
     * 扫码
     * */
    public static class Scan {
        /**
         * The field has the same simple name as its enclosing class, which Java permits for a
         * field. It is read as RouterPath.Scan.Scan.
         */
        public static final String Scan = "/scan/ScanRegisterActivity";
    }

    /**
     * 各种订单路由
     * */
    public static class Order{
        //生活服务订单
        public static final String ORDER_CENTER = "/orderMine/OrderCenterActivity";
        //研学游订单
        public static final String HqycOrderListActivity = "/orderMine/HqycOrderListActivity";
        //全部订单
        public static final String AllOrderListActivity = "/orderMine/AllOrderListActivity";
        //砍价助手
        public static final String BargainingHelperActivity = "/orderMine/BargainingHelperActivity";
        // 结算
        public static final String ORDER = "/order/OrderSettlementActivity";
        //谷露享卡详情
        public static final String VideoCardOrderDetailActivity = "/orderMine/VideoCardOrderDetailActivity";
        //常见问题
        public static final String FrequentlyAskedQuestionsActivity = "/orderMine/FrequentlyAskedQuestionsActivity";
        //砍价助手功略
        public static final String BargainingDetailActivity = "/orderMine/BargainingDetailActivity";
        //拼团订单-邀请好友一起拼单
        public static final String SpellGroupOrderMemberInfoActivity = "/orderMine/SpellGroupOrderMemberInfoActivity";
        //拼团订单-拼团订单详情
        public static final String SpellGroupOrderDetailActivity = "/orderMine/SpellGroupOrderDetailActivity";
        //电影订单-电影订单详情
        public static final String MoviesOrderDetailActivity = "/orderMine/MoviesOrderDetailActivity";
        //通用订单列表
        public static final String GeneralSingleListOrderActivity = "/orderMine/GeneralSingleListOrderActivity";
        //通用订单详情
        public static final String GeneralOrderListActivity = "/orderMine/GeneralOrderListActivity";
        //积分商城兑换订单列表
        public static final String IntegralMallOrderDetailActivity = "/orderMine/IntegralMallOrderDetailActivity";
        //酒店订单详情
        public static final String HotelOrderDetailActivity = "/orderMine/HotelOrderDetailActivity";

        // 详情
        public static final String ORDER_DETAIL = "/order/OrderDetailActivity";
        /**
         * This route is kept in Order but uses its own "line" segment and has three parts,
         * "/line/exchange/LineExchangeActivity". It differs from the "order" and "orderMine"
         * routes around it, and from the three-part refund routes, which sit under
         * "/order/refund/".
         */
        public static final String LINE_EXCHANGE_ACTIVITY = "/line/exchange/LineExchangeActivity";
        // 发票
        public static final String ORDER_INVOICE_ACTIVITY = "/order/InvoiceActivity";

        //加速砍价
        public static final String ORDER_SECOND_KILL= "/order/OrderSecondKillSettlementActivity";

        // 退款 -- 首页
        public static final String ORDER_REFUND_INDEX = "/order/refund/RefundIndexActivity";

        // 退款详情 -- 退款进度界面
        public static final String ORDER_REFUND_PROGRESS = "/order/refund/RefundProgressActivity";

        // 退款详情 -- 申请退款
        public static final String ORDER_REFUND_APPLY = "/order/refund/RefundApplyActivity";

        // 退款详情 -- 填写退货物流信息
        public static final String ORDER_REFUND_INPUT_LOGISTICS = "/order/refund/RefundInputLogisticsActivity";

        // 退款详情 -- 退款详情
        public static final String ORDER_REFUND_RESULT = "/order/refund/RefundResultActivity";
    }

    /**
     * 地址
     * */
    public static final class Address {
        /**
         * Address is the only nested class declared final, and it holds this single route under
         * the "address" segment.
         */
        public static final String ADDRESS_MANAGE = "/address/addressManage";
    }

    /**
     * 生活服务模块
     */
    public static class Local {
        /**
         * Every Local route shares the "local" segment and ends in a capitalised name, as in
         * "LocalMoreActivity". The only exception is LOCAL_HOME, whose last segment
         * "localHomeActivity" starts lowercase.
         */
        public static final String LOCAL_MORE = "/local/LocalMoreActivity";
        public static final String LIFE_RECHARGE_HOME = "/local/LifeRechargeHomeActivity";

        public static final String WoodpeckerOrderListActivity = "/local/WoodpeckerOrderListActivity";
        //生活服务首页
        public static final String LOCAL_HOME = "/local/localHomeActivity";
        //美团优惠券购买
        public static final String COUPON_MEITUAN = "/local/CouponMeiTuanActivity";
        //生活服务首页
        public static final String COUPON_HOME = "/local/CouponHomeActivity";
        //团购
        public static final String ELM_MAIN_ACTIVITY = "/local/ElmMainActivity";

        // 话费
        public static final String PHONE_RECHERGE_DETAIL = "/local/RechargePhoneDetailActivity";

        // 视频会员
        public static final String VIDEO_RECHERGE_DETAIL =  "/local/RechargeVideoDetailActivity";

        // 信用卡大咖活动
        public static final String BIGKIN_ACTIVITY = "/local/BigKinActivity";

        // 信用卡大咖页面
        public static final String BIGKIN_DETAIL = "/local/BigKinDetailActivity";

        // 信用卡大咖--填写个人信息
        public static final String BIG_KING_WRITE_INFO = "/local/BigKingWriteInfoActivity";

        // 信用卡大咖--申请结果页面
        public static final String BIGKIN_RESULT = "/local/BigKinResultActivity";

        // 吃喝券列表页
        public static final String ElmSingleStoreHomeActivity = "/local/ElmSingleStoreHomeActivity";
    }

    /**
     * 加油充值
     */
    public static class Oil{
        /**
         * Oil routes use the "mainOil" segment. The three helper routes below end in lowercase
         * segments such as "oilHelperList", while the activity routes start uppercase, as in
         * "TotalOilActivity".
         */
        public static final String OILMAINACTIVITY = "/mainOil/OilMainActivity";
        public static final String TOTALOILACTV= "/mainOil/TotalOilActivity";
        /*加油充值*/
        public static final String OIL_DETAIL = "/mainOil/OilDetailActivity";
        //加油中助手列表
        public static final String OILHELPERLIST = "/mainOil/oilHelperList";
        //加油小助手-视频
        public static final String OILHELPVIDEO = "/mainOil/oilHelperVideo";
        //加油小助手-文章
        public static final String OILHELPDETAIL = "/mainOil/oilHelperDetail";
    }

    /*
     * 度假别墅
     */
    public static class Villa{
        /**
         * Villa spreads its nine routes over seven different first segments. Only VILLAPAGE and
         * VILLACARD sit under "villa", and only MYYUEDOU and YuedouExchangeActivity share
         * "yuedou".
         */
        public static final String VILLAPAGE = "/villa/VillaActivity";       /*度假别墅*/
        public static final String VILLACARD = "/villa/VillaCardActivity";  /*免费度假之家*/
        public static final String DIDIACTIVITY = "/didi/DiDiActivity";    /*滴滴打车*/
        public static final String HOUSESERVER = "/houseserver/FiveEightHouseServer" ;/*58同城*/
        public static final String ENTITYCARD = "/entity/EntityCardActivity"; /*实物卡*/
        /**
         * This route shares the "coupon" segment with Coupon.PresentCouponDetailPage but not with
         * Coupon.CouponListPage. That route is "/mineCoupon/CouponActivity", so the two
         * CouponActivity paths differ only in their first segment.
         */
        public static final String COUPONPAGE = "/coupon/CouponActivity"; /*优惠券*/
        /**
         * MYCOLLECT is the only route under the "collect" segment.
         */
        public static final String MYCOLLECT = "/collect/MyCollectActivity";
        public static final String MYYUEDOU = "/yuedou/MyYueDouActivity";
        public static final String YuedouExchangeActivity = "/yuedou/YuedouExchangeActivity"; //悦兔兑换
    }

    /**
     * 积分商城/悦豆
     */
    public static class CommonlyUsedUtil{
        /**
         * All seven routes here share "mineUtil". COMMON_USED_DETAIL and
         * COMMON_USED_INTEGRAL_ORDER end in "IntegralMallDetail" and "IntegralMallOrder", without
         * the "Activity" suffix the other five carry.
         */
        public static final String COMMON_USED_BROWSE = "/mineUtil/BrowseRecordsActivity";
        public static final String COMMON_USED_BEANS = "/mineUtil/YueBeansActivity";
        public static final String COMMON_USED_INTEGRAL = "/mineUtil/IntegralShopActivity";
        public static final String COMMON_USED_DETAIL = "/mineUtil/IntegralMallDetail";
        public static final String COMMON_USED_INTEGRAL_ORDER = "/mineUtil/IntegralMallOrder";
        public static final String COMMON_USED_BEANS_RULES = "/mineUtil/YueBeansRulesActivity";
        public static final String IntegralMallExchangeActivity = "/mineUtil/IntegralMallExchangeActivity";
    }


    /**
     * 我的---> 扫码功能
     */
    public static class Qrcode{
        /**
         * Both routes use the "mine" segment, which no other class here uses. The look-alike
         * segments "mineCenter", "minelib", "mineUtil" and "mineCoupon" are different first
         * segments.
         */
        public static final String MYQRCODE = "/mine/myQrcodeActivity";
        public static final String MYQRCODEPOSTERSHARE = "/mine/SharePosterActivity";//分享海报
    }

    /**
     * 成长值
     */
    public static class Growth{
        /**
         * This is the only route under "growth"; MustBuy.GrowthValueDetailActivity sits under
         * "mustBuy" instead.
         */
        public static final String GROWTH_VALUE_REMIND = "/growth/growthValueActivity";
    }


    /**
     * 常用视频卡兑换
     */
    public static class Exchange{
        /**
         * The two exchange routes share the "exchange" segment and differ only by "Code" in their
         * last segment.
         */
        public static final String ExchangeDetailActivity = "/exchange/ExchangeDetailActivity";
        public static final String ExchangeCodeDetailActivity = "/exchange/ExchangeCodeDetailActivity";
    }
    /**
     * 小米有品
     */
    public static class XiaoMuYouPin{
        /**
         * The first segment here starts with a capital letter and repeats the enclosing class
         * name. Most classes instead use a lowercase first segment; CreditCardApplication, with
         * "CreditCard", is the only other exception. Copy each value as written rather than
         * deriving it from the class name.
         */
        public static final String XiaoMiYouPinHomeActivity = "/XiaoMuYouPin/XiaoMiYouPinHomeActivity";
        public static final String XiaoMiYouPinClassificationListActivity = "/XiaoMuYouPin/XiaoMiYouPinClassificationListActivity";
        public static final String XiaoMiYouPinDetailActivity = "/XiaoMuYouPin/XiaoMiYouPinDetailActivity";
    }
}

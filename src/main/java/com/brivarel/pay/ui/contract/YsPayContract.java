/*
 * Defines the MVP contract for the mini-program payment screen, mirroring LocalPayContract. Each
 * presenter call takes a parameter map, and its result comes back through the matching view
 * callback: module list, payment parameters, or balance payment result. A balance payment counts
 * as a result only when the server code is 200.
 */
package com.brivarel.pay.ui.contract;

import com.example.baselib.base.BaseBean;
import com.brivarel.pay.bean.PayMoudleBean;
import com.brivarel.pay.bean.PayParamsBean;

import java.util.HashMap;

import mvp.ljb.kt.contract.IModelContract;
import mvp.ljb.kt.contract.IPresenterContract;
import mvp.ljb.kt.contract.IViewContract;

//支付相关
public interface YsPayContract {
    interface IPresenter extends IPresenterContract {
        /**
         * YsPayPresenter passes the map straight to YsApi.getPayMoudle, not to the local endpoint.
         */
        void getPayMoudle(HashMap<String, Object> map);

        //新的小程序支付专用
        void newBalancePay(HashMap<String, Object> map);

        //获取支付参数（计算支付金额）
        void getPayParams(HashMap<String, Object> map);
    }

    interface IView extends IViewContract {


        void onResponseGetPayMoudle(PayMoudleBean payMoudleBean);

        /**
         * Receives failures of getPayMoudle and getPayParams; a rejected or failed newBalancePay goes to
         * onPayError.
         */
        void onError(String errMsg);

        //平台币
        void onResponseBalancePay(BaseBean baseBean);

        //支付错误
        void onPayError(String msg);

        //获取支付参数（计算支付金额）
        void onResponseGetPayParams(PayParamsBean payParamsBean);
    }

    /**
     * Empty, because YsPayPresenter goes through YsApi for every request.
     */
    interface IModel extends IModelContract {

    }
}

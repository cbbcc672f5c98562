/*
 * Defines the MVP contract for the local payment screen. The presenter takes request parameters as
 * a map and answers through the view: getPayMoudle answers with onResponseGetPayMoudle,
 * getPayParams with onResponseGetPayParams, and newBalancePay with onResponseBalancePay, but only
 * when the server code is 200.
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
public interface LocalPayContract {
    interface IPresenter extends IPresenterContract {
        /**
         * LocalPayPresenter hands this map to the YsApi call without reading or checking it.
         */
        void getPayMoudle(HashMap<String, Object> map);

        //新的平台币支付专用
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
     * Empty, because LocalPayPresenter issues every request through YsApi rather than through the
     * model.
     */
    interface IModel extends IModelContract {

    }
}

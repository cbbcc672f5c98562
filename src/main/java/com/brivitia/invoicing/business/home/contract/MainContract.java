/*
 * Pairs two Presenter requests with two View callbacks: updateApp answers through
 * updateAppOnResponse with the raw JSONObject, and requestProtection answers through the View
 * method of the same name with a ProtectionPeriodBean.
 */
package com.brivitia.invoicing.business.home.contract;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.home.bean.ProtectionPeriodBean;

public class MainContract {
    public static interface View extends BaseContract.BaseView {
        void updateAppOnResponse(JSONObject jsonObject);
        void requestProtection(ProtectionPeriodBean protectionPeriodBean);
    }

    public static interface Presenter extends BaseContract.BasePresenter<View> {
        void updateApp();
        void requestProtection();
    }
}

package com.brivitia.invoicing.business.home.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.home.bean.AdvBean;

/**
 * Contract between the advert list screen and AdvisPresenter.
 */
public class AdvisCnntracy {
    public static interface View extends BaseContract.BaseView {
        /**
         * Gets an AdvBean despite the name, and only for a response whose code is 200.
         */
        void onSucceedCardList(AdvBean userInfoBean);
        /**
         * AdvisPresenter does not call this, so a failed advert request shows nothing here.
         */
        void onError(String msg);
    }

    /**
     * Empty: the request lives as a public method on AdvisPresenter.
     */
    public static interface Presenter extends BaseContract.BasePresenter<View> {

    }
}

package com.brivitia.invoicing.business.home.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.home.bean.AdvBean;

/**
 * Contract between the article list screen and AdvisPresenter.
 */
public class AdvisContract {
    public static interface View extends BaseContract.BaseView {
        /**
         * Gets an AdvBean, and only for a response whose code is 200.
         */
        void onSucceedAdvisList(AdvBean advBean);
        /**
         * AdvisPresenter calls this for any other code and for a failed request.
         */
        void onError(String msg);
    }

    /**
     * Empty: the request lives as a public method on AdvisPresenter.
     */
    public static interface Presenter extends BaseContract.BasePresenter<View> {

    }
}

/*
 * Declares the View callbacks for WholesaleNquiryPresenter.getWholeList: onSucceed receives the
 * parsed bean and onError a message; the Presenter interface declares no methods.
 */
package com.brivitia.invoicing.business.home.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.home.bean.WholesaleNquiryBean;

public class WholesaleNquiryContract {
    public static interface View extends BaseContract.BaseView {
        void onSucceed(WholesaleNquiryBean wholesaleNquiryBean);
        void onError(String msg);
    }

    public static interface Presenter extends BaseContract.BasePresenter<View> {

    }
}

/*
 * Links the retail-inquiry screen and its presenter. The presenter reports one of two results to
 * the view, a loaded bean or an error message.
 */
package com.brivitia.invoicing.business.Retailinquiry.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.Retailinquiry.bean.RetailinquiryBean;

public class RetailinquiryContract {
    public interface View extends BaseContract.BaseView{
        void onError(String error);
        // 成功返回
        void onRetailinquirySucceed(RetailinquiryBean bean);
    }
    public interface Presenter extends BaseContract.BasePresenter<View>{

    }
}

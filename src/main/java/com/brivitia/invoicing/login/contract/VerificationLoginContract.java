/*
 * Pairs a view and a presenter interface for code-based login: the view hears of a sent code by
 * message, a login by bean, or an error by string.
 */
package com.brivitia.invoicing.login.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;

/**
 * 验证码登录
 */
public class VerificationLoginContract {
    public interface View extends BaseContract.BaseView {
        void onSendSucceed(String msg);

        void onGetMobileSucceed(VerificationMobileLoginBean bean);

        void onError(String error);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

    }
}

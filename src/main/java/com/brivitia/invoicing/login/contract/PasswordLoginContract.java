/*
 * Pairs a view and a presenter interface for password login: the view receives either the parsed
 * login bean or an error message string.
 */
package com.brivitia.invoicing.login.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;

/**
 * 密码登录
 */
public class PasswordLoginContract {
    public interface View extends BaseContract.BaseView {
        void onPasswordLogin(VerificationMobileLoginBean data);

        void onError(String error);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {

    }
}

/*
 * Sends a password login request and routes the outcome back to the attached view: the parsed
 * login bean goes to onPasswordLogin and the failure message goes to onError. The request passes
 * through the shared scheduler transformer and the view's bindToLife transformer, and a
 * LoadingSubscribe built on the view's state view receives the result.
 */
package com.brivitia.invoicing.login.presenter;

import com.example.baselib.base.BaseBean;
import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;
import com.brivitia.invoicing.login.contract.PasswordLoginContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class PasswordLoginPresenter extends BasePresenter<PasswordLoginContract.View> implements PasswordLoginContract.Presenter {
    public PasswordLoginPresenter() {

    }


    /**
     * The map is posted unchanged as the request body, so the caller supplies every field the
     * endpoint needs. mView is dereferenced before any request is made, so call this only while a
     * view is attached.
     */
    public void getPasswordLogin(Map<String, Object> map) {

        RetrofitManager.create(RetrofitService.class)
                .getPasswordLogin(map)
                .compose(RxSchedulers.<BaseBean<VerificationMobileLoginBean>>applySchedulers())
                .compose(mView.<BaseBean<VerificationMobileLoginBean>>bindToLife())
                .subscribe(new LoadingSubscribe<VerificationMobileLoginBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(VerificationMobileLoginBean o) {
                        mView.onPasswordLogin(o);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }


                });


    }
}

/*
 * Drives code-based login with two separate requests: sendVerificationCode asks the server to send
 * a code, and getMobileLogin submits the login map and hands the resulting bean to the view. Both
 * requests use the same pipeline of scheduler transformer, view lifecycle binding and a
 * LoadingSubscribe tied to the view's state view. Both report failures through onError.
 */
package com.brivitia.invoicing.login.presenter;

import com.example.baselib.base.BaseBean;
import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean;
import com.brivitia.invoicing.login.contract.VerificationLoginContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class VerificationLoginPresenter extends BasePresenter<VerificationLoginContract.View> implements VerificationLoginContract.Presenter {

    public VerificationLoginPresenter() {

    }

    /**
     * The payload is typed as Object and is never read. On success the view gets only the server's
     * message, which is taken in onResponseCode. mView must be attached when this is called.
     */
    public void sendVerificationCode(Map<String, Object> map) {
        RetrofitManager.create(RetrofitService.class)
                .sendVerificationCode(map)
                .compose(RxSchedulers.<BaseBean<Object>>applySchedulers())
                .compose(mView.<BaseBean<Object>>bindToLife())
                .subscribe(new LoadingSubscribe<Object>(mView.getStateView()) {
                    @Override
                    public void onResponseCode(Object data, int code, String message) {
                        // The base handling runs first, and then the view receives the message
                        // string that arrives with the response code.
                        super.onResponseCode(data, code, message);
                        mView.onSendSucceed(message);

                    }

                    // Empty: the Object payload is dropped, so onResponseCode is the only path
                    // that notifies the view of success.
                    @Override
                    public void onResponse(Object o) {

                    }


                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }


                });

    }


    /**
     * Same shape as the password login: the map becomes the request body, and the parsed login
     * bean goes straight to onGetMobileSucceed.
     */
    public void getMobileLogin(Map<String, Object> map) {

        RetrofitManager.create(RetrofitService.class)
                .getMobileLogin(map)
                .compose(RxSchedulers.<BaseBean<VerificationMobileLoginBean>>applySchedulers())
                .compose(mView.<BaseBean<VerificationMobileLoginBean>>bindToLife())
                .subscribe(new LoadingSubscribe<VerificationMobileLoginBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(VerificationMobileLoginBean o) {
                        mView.onGetMobileSucceed(o);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                });


    }
}

/*
 * Loads the personal profile and the menu list through the Retrofit service and passes each
 * outcome to the view. Both requests build the same chain: the service call, the shared schedulers
 * transformer, the view's bindToLife transformer, then a LoadingSubscribe given the view's state
 * view. mView must be attached before either method runs, because both read it while building the
 * chain.
 */
package com.brivitia.invoicing.business.Personal.presenter;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.Personal.bean.PersonalBean;
import com.brivitia.invoicing.business.Personal.contract.PersonalContract;
import com.brivitia.invoicing.net.RetrofitService;

public class PersonalPresenter extends BasePresenter<PersonalContract.View> implements PersonalContract.Presenter {

    /**
     * Success goes to onPersonalSucceed, the code callback goes to onSendSucceed with the server
     * message, and a failure goes to onError.
     */
    public void getPersonal() {
        RetrofitManager.create(RetrofitService.class)
                .getRequestPersonal()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<PersonalBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(PersonalBean data) {
                        mView.onPersonalSucceed(data);
                    }

                    @Override
                    public void onResponseCode(PersonalBean data, int code, String msg) {
                        // The base handling runs before the message is forwarded to the view.
                        super.onResponseCode(data, code, msg);
                        mView.onSendSucceed(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    /**
     * Requests the menu with the fixed argument "2". No code callback is overridden here, so only
     * success and failure reach the view.
     */
    public void getMenu() {
        RetrofitManager.create(RetrofitService.class)
                .getMine("2")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<MineListBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(MineListBean data) {
                        mView.onMenu(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }
}

/*
 * Loads home data for a HomeContract.View: home content, user info, the menu and notices, each
 * from one RetrofitService call whose result goes to one View method and whose failure goes to
 * onError. getHomeData and isShowPurchase subscribe with NoLoadingSubscribe, which takes no state
 * view, while getMenu and getNotice use LoadingSubscribe built from the view's state view. The
 * four calls share no state, so callers may start them in any order.
 */
package com.brivitia.invoicing.business.home.presenter;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.example.baselib.subscriber.NoLoadingSubscribe;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.home.NoticeBean;
import com.brivitia.invoicing.business.home.bean.HomeBean;
import com.brivitia.invoicing.business.home.bean.UserInfoBean;
import com.brivitia.invoicing.business.home.contract.HomeContract;
import com.brivitia.invoicing.net.RetrofitService;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * The HomeBean from getRequestHome goes to onHomeSucceed unchanged; no field of it is checked
     * here.
     */
    public void getHomeData() {
        RetrofitManager.create(RetrofitService.class).getRequestHome()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new NoLoadingSubscribe<HomeBean>() {
                    @Override
                    public void onResponse(HomeBean usualBean) {
                        mView.onHomeSucceed(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    /**
     * Returns nothing itself; the answer arrives later through the View method of the same name,
     * carrying the full UserInfoBean from getUserInfo.
     */
    public void isShowPurchase() {
        RetrofitManager.create(RetrofitService.class).getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new NoLoadingSubscribe<UserInfoBean>() {
                    @Override
                    public void onResponse(final UserInfoBean usualBean) {
                        mView.isShowPurchase(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    /**获取我的菜单*/
    public void getMenu() {
        // The fixed argument "1" is sent with every menu request; callers have no way to pass
        // another value.
        RetrofitManager.create(RetrofitService.class).getMine("1")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<MineListBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(MineListBean infoBean) {
                        mView.onMenu(infoBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    @Override
    public void getNotice() {
        // Notices come from getNotice with no parameters, and the NoticeBean reaches
        // getNoticeSuccess unchanged.
        RetrofitManager.create(RetrofitService.class).getNotice()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<NoticeBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(NoticeBean infoBean) {
                        mView.getNoticeSuccess(infoBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }
}

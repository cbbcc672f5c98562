package com.brivitia.invoicing.business.home.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.home.NoticeBean;
import com.brivitia.invoicing.business.home.bean.HomeBean;
import com.brivitia.invoicing.business.home.bean.UserInfoBean;

/**
 * Contract between the home screen and HomePresenter.
 */
public class HomeContract {
    public static interface View extends BaseContract.BaseView {
        /**
         * Result of getHomeData, which is not declared on the Presenter interface below.
         */
        void onHomeSucceed(HomeBean homeBean);
        /**
         * Shared by every HomePresenter request, so the message does not say which call failed.
         */
        void onError(String msg);
        void onMenu(MineListBean mineListBean);
        void getNoticeSuccess(NoticeBean noticeBean);
        /**
         * Receives the getUserInfo response; the view decides from it whether to show purchasing.
         */
        void isShowPurchase(UserInfoBean userInfoBean);
    }

    /**
     * getHomeData is public on HomePresenter but not part of this interface.
     */
    public static interface Presenter extends BaseContract.BasePresenter<View> {
        void isShowPurchase();
        void getMenu();
        /**
         * Result arrives in View.getNoticeSuccess.
         */
        void getNotice();
    }
}

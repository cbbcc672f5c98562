package com.brivitia.invoicing.business.Personal.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.Personal.bean.PersonalBean;

/**
 * Pairs the personal screen's view callbacks with its presenter. The presenter interface adds
 * nothing beyond the base contract.
 */
public class PersonalContract {
    public interface View extends BaseContract.BaseView {
        void onMenu(MineListBean bean);
        /**
         * onPersonalSucceed receives the profile data. onSendSucceed receives the message from a
         * response handled in onResponseCode.
         */
        void onPersonalSucceed(PersonalBean bean);
        void onSendSucceed(String message);
        void onError(String message);
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
    }
}

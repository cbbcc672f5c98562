/*
 * Pairs the splash screen's presenter, which loads guide and config, with a view that receives
 * error text.
 */
package com.brivitia.invoicing.business.splash.contract;

import com.example.baselib.base.BaseContract;

public class SplashContract {

    public interface Presenter extends BaseContract.BasePresenter<View> {

        void loadGuide();

        void loadConfig();
    }

    public interface View extends BaseContract.BaseView {
        void onError(String error);
    }
}

/*
 * Splash presenter bound to SplashContract.View through BasePresenter, answering the contract's
 * guide and config loading calls.
 */
package com.brivitia.invoicing.business.splash.presenter;

import com.example.baselib.base.BasePresenter;
import com.brivitia.invoicing.business.splash.contract.SplashContract;


public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    @Override
    public void loadGuide() {

    }

    @Override
    public void loadConfig() {

    }


}

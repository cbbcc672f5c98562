/*
 * Pairs the pay view and presenter interfaces; the view receives each PayBody through onPayResult.
 */
package com.brivitia.invoicing.pay;

import com.example.baselib.base.BaseContract;

public class PayContract {


    public interface View extends BaseContract.BaseView{

        void onPayResult(PayBody payBody);
    }

    public interface Presenter extends BaseContract.BasePresenter<PayContract.View>{

    }
}

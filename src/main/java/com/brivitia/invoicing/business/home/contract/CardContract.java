/*
 * Declares the callbacks CardPresenter delivers to its view: three result methods that each carry
 * a CardListBean, an error message, and a no-argument notice after a card return; the Presenter
 * interface declares nothing.
 */
package com.brivitia.invoicing.business.home.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.home.bean.CardListBean;

public class CardContract {
    public static interface View extends BaseContract.BaseView {
        void onSucceedCardList(CardListBean cardListBean);
        void onSucceedCardMaxNum(CardListBean cardListBean);
        void onSucceedPhysicalCard(CardListBean cardListBean);
        void onError(String msg);
        void onReturnPhysicalCard();
    }

    public static interface Presenter extends BaseContract.BasePresenter<View> {

    }
}

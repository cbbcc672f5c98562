/*
 * Defines the contract for loading a signed hotel's commission ratio list: the presenter takes an
 * id, asks the model for an Observable of a BaseBean wrapping a RationList, and passes the
 * unwrapped list back to the view.
 */
package com.brivitia.invoicing.business.signedhotel.ratio.contract

import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.signedhotel.ratio.bean.RationList

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 *@describe 签约酒店详情 佣金比例 相关
 */
interface RatioContract {
    /**
     * m层
     */
    interface IModel : IModelContract {
        /**
         *@describe 获取佣金比例列表
         */
        fun requestRationList(id: String): Observable<BaseBean<RationList>>
    }

    /**
     * view 层
     */
    interface IView : IViewContract {
        /**
         * Called only with a non-null list, because the presenter drops null payloads.
         */
        fun responseRationList(commissionRation: RationList)
    }

    /**
     * presenter 层
     */
    interface IPresenter : IPresenterContract {
        /**
         *@describe 拉取佣金比例
         */
        fun requestRationList(id: String)
    }
}

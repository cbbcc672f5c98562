/*
 * Declares the view, presenter and model sides of the signed-hotel status list, its cancel action,
 * the hotel signing list and the cross-region commission rule. IPresenter methods take typed
 * arguments, while IModel methods take a Map, so the presenter side turns its arguments into map
 * entries. Model results come as an RxJava Observable of BaseBean wrapping the result type, and
 * the view gets that type through the matching callback or a message through onError.
 */
package com.brivitia.invoicing.business.signedhotel.contract;

import com.example.baselib.base.BaseBean;
import com.brivitia.invoicing.business.signedhotel.bean.CrossRegionBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;

import io.reactivex.Observable;

import java.util.Map;

import mvp.ljb.kt.contract.IModelContract;
import mvp.ljb.kt.contract.IPresenterContract;
import mvp.ljb.kt.contract.IViewContract;

/**
 * 签约酒店状态列表与酒店签约列表
 */
public interface SignedHotelContract {

    interface IView extends IViewContract {
        void onSignedHotel(SignedHotelBean bean);

        /**
         * The cancel result arrives as a SignedHotelBean, the same type as the status list.
         */
        void oncancel(SignedHotelBean bean);

        void onSignedHotelList(SignedHotelListBean bean);

        void onCrossRegion(CrossRegionBean bean);

        void onCrossRegionSave(CrossRegionBean bean);

        void onError(String error);
    }

    interface IPresenter extends IPresenterContract {
        /**
         * 签约酒店状态列表
         */
        void getSignedHotel(int page, String pageSize, int status, String contractorId, int is_area);

        /**
         * 取消签约
         */
        void getCancel(String id);

        /**
         * 酒店签约列表
         */
        void getSignedHotelList(int page, String pageSize, int is_area, String contractorId);

        /**
         * Loads the cross-region rule of one hotel; the result reaches the view through
         * onCrossRegion.
         */
        void getCrossRegion(String hotel_id);

        /**
         * Saves the cross-region rule with own and span passed as strings; the saved rule comes
         * back through onCrossRegionSave.
         */
        void getCrossRegionSave(String hotel_id, String own, String span);
    }

    interface IModel extends IModelContract {
        Observable<BaseBean<SignedHotelBean>> getSignedHotel(Map<String, Object> map);

        Observable<BaseBean<SignedHotelBean>> getcancel(Map<String, Object> map);

        Observable<BaseBean<SignedHotelListBean>> getSignedHotelList(Map<String, Object> map);

        Observable<BaseBean<CrossRegionBean>> getRequestCrossRegion(Map<String, Object> params);

        Observable<BaseBean<CrossRegionBean>> getRequestCrossRegionSave(Map<String, Object> params);
    }
}

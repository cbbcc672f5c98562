/*
 * Wraps five server calls for the signed-hotel screens as RxJava Observables for the presenter.
 * Each method gets a RetrofitService proxy from RetrofitManager.create and passes the caller's map
 * through unchanged. It then composes RxSchedulers.applySchedulers onto the call and returns the
 * stream to the caller. Nothing is subscribed here, and no state is kept between calls, so the
 * methods can be called in any order.
 */
package com.brivitia.invoicing.business.signedhotel.model;

import com.example.baselib.base.BaseBean;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.brivitia.invoicing.business.signedhotel.bean.CrossRegionBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelContract;
import com.brivitia.invoicing.net.RetrofitService;

import io.reactivex.Observable;

import java.util.Map;

import mvp.ljb.kt.model.BaseModel;

public class SignedHotelModel extends BaseModel implements SignedHotelContract.IModel{
    @Override
    public Observable<BaseBean<SignedHotelBean>> getSignedHotel(Map<String, Object> map) {
        // The explicit type argument on applySchedulers fixes the transformer's generic type here
        // and in getcancel. The later methods leave it for Java to infer from the return type.
        return RetrofitManager.create(RetrofitService.class).getRequestSignedHotel(map).compose(RxSchedulers.<BaseBean<SignedHotelBean>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<SignedHotelBean>> getcancel(Map<String, Object> map) {
        // Returns the same bean type as getSignedHotel, so a caller has to tell the two apart
        // by which call it made.
        return RetrofitManager.create(RetrofitService.class).getRequestCancel(map).compose(RxSchedulers.<BaseBean<SignedHotelBean>>applySchedulers());
    }

    @Override
    public Observable<BaseBean<SignedHotelListBean>> getSignedHotelList(Map<String, Object> map) {
        // SignedHotelPresenter fills this map with page, pageSize, dateType, is_area and
        // contractorId. The map is sent unchanged, so the key names are what the server sees.
        return RetrofitManager.create(RetrofitService.class).getSignedHotelList(map).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<BaseBean<CrossRegionBean>> getRequestCrossRegion(Map<String, Object> params) {
        // Reads the cross-region setting. Saving it, below, also gives a CrossRegionBean.
        return RetrofitManager.create(RetrofitService.class).getCrossRegion(params).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<BaseBean<CrossRegionBean>> getRequestCrossRegionSave(Map<String, Object> params) {
        // The map carries hotel_id, own and span, exactly as the presenter's getCrossRegionSave
        // put them.
        return RetrofitManager.create(RetrofitService.class).getCrossRegionSave(params).compose(RxSchedulers.applySchedulers());
    }
}

/*
 * Turns each view request into a parameter map and hands it to the model registered below. Each
 * result is routed to a matching view callback. Every call ties the model's Observable to the view
 * through bindToLife before subscribing. It subscribes with a LoadingSubscribe built on the view's
 * state view. Errors from onFailure go to onError. The cross-region save also overrides
 * onFailureDataCode and shows a toast instead.
 */
package com.brivitia.invoicing.business.signedhotel.presenter;

import android.util.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.signedhotel.bean.CrossRegionBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelListBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelContract;
import com.brivitia.invoicing.business.signedhotel.model.SignedHotelModel;

import mvp.ljb.kt.presenter.BaseMvpPresenter;

public class SignedHotelPresenter extends BaseMvpPresenter<SignedHotelContract.IView, SignedHotelContract.IModel> implements SignedHotelContract.IPresenter {
    @Override
    public Class<? extends SignedHotelContract.IModel> registerModel() {
        // Names the model class; every request below reaches the server only through getModel().
        return SignedHotelModel.class;
    }

    /**
     * This loads the signed-hotel page. The result goes to onSignedHotel.
     */
    @Override
    public void getSignedHotel(int page, String pageSize, int status, String contractorId, int is_area) {

        // The keys are the server's field names and must stay spelled as they are, including
        // is_area. page and status go in as ints and pageSize as a String, so a call such as (1,
        // "10", 0, id, 1) sends page=1 and pageSize="10".
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("status", status);
        params.put("contractorId", contractorId);
        params.put("is_area",is_area);
        // Both getModel() and getMvpView() are read at call time, so this must run while the
        // presenter is attached to its view.
        getModel().getSignedHotel(params).compose(getMvpView().bindToLife())
                .subscribe(new LoadingSubscribe<SignedHotelBean>(getMvpView().getStateView()) {
                    @Override
                    public void onResponse(SignedHotelBean res) {

                        getMvpView().onSignedHotel(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getMvpView().onError(errMsg);
                    }
                });
    }

    @Override
    public void getCancel(String id) {
        // Only the id is sent. The reply is parsed as a SignedHotelBean and passed to oncancel,
        // not onSignedHotel.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        getModel().getcancel(params).compose(getMvpView().bindToLife())
                .subscribe(new LoadingSubscribe<SignedHotelBean>(getMvpView().getStateView()) {
                    @Override
                    public void onResponse(SignedHotelBean res) {

                        getMvpView().oncancel(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getMvpView().onError(errMsg);
                    }
                });
    }

    /**
     * The parameter order here (is_area before contractorId) differs from getSignedHotel, so
     * callers must not swap them.
     */
    @Override
    public void getSignedHotelList(int page,  String pageSize, int is_area,String contractorId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        // dateType is always "ALL", so callers of this method cannot narrow the list by date.
        params.put("dateType", "ALL");
        params.put("is_area",is_area);
        params.put("contractorId",contractorId);
        getModel().getSignedHotelList(params).compose(getMvpView().bindToLife())
                .subscribe(new LoadingSubscribe<SignedHotelListBean>(getMvpView().getStateView()) {
                    @Override
                    public void onResponse(SignedHotelListBean res) {

                        // The list result goes to onSignedHotelList, not onSignedHotel.
                        getMvpView().onSignedHotelList(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getMvpView().onError(errMsg);
                    }
                });
    }

    @Override
    public void getCrossRegion(String hotel_id) {

        ArrayMap<String, Object> params = new ArrayMap<>();
        // Only the hotel id is sent; the current setting comes back in a CrossRegionBean for
        // onCrossRegion.
        params.put("hotel_id", hotel_id);
        getModel().getRequestCrossRegion(params).compose(getMvpView().bindToLife())
                .subscribe(new LoadingSubscribe<CrossRegionBean>(getMvpView().getStateView()) {
                    @Override
                    public void onResponse(CrossRegionBean res) {

                        getMvpView().onCrossRegion(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        getMvpView().onError(errMsg);
                    }
                });
    }

    @Override
    public void getCrossRegionSave(String hotel_id, String own, String span) {
        // own and span are passed as the caller's strings with no checking or conversion.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("hotel_id", hotel_id);
        params.put("own", own);
        params.put("span", span);
        getModel().getRequestCrossRegionSave(params).compose(getMvpView().bindToLife())
                .subscribe(new LoadingSubscribe<CrossRegionBean>(getMvpView().getStateView()) {
                    @Override
                    public void onResponse(CrossRegionBean res) {

                        getMvpView().onCrossRegionSave(res);
                    }

                    // Only this subscriber overrides onFailureDataCode. When LoadingSubscribe
                    // routes a failure here, the subCode text is shown as a short toast and the
                    // view gets no callback.
                    @Override
                    public void onFailureDataCode(String subCode, int code, CrossRegionBean crossRegionBean) {
                       ToastUtils.showShort(subCode);

                    }
                    @Override
                    public void onFailure(String errMsg) {
                        // Failures that arrive here still reach the view through onError, as in
                        // the other requests.
                        getMvpView().onError(errMsg);
                    }
                });
    }
}

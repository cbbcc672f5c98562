/*
 * Drives the hotel step screen: it loads update data, uploads an image, submits by id, and fetches
 * province and city lists. Unlike SignedHotelPresenter it has no model. Each method calls
 * RetrofitService directly, composes applySchedulers and then mView.bindToLife, and subscribes
 * with a LoadingSubscribe on the view's state view. Successes go to a matching mView response
 * method. Every onFailure body is empty, so a failure reaches the view only through whatever
 * LoadingSubscribe does itself.
 */
package com.brivitia.invoicing.business.signedhotel.presenter;

import androidx.collection.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelUpdateBean;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelStepContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.List;
import java.util.Map;

public class SignedHotelStepPresenter extends BasePresenter<SignedHotelStepContract.View> implements SignedHotelStepContract.Presenter {

    @Override
    public void request(Map<String, Object> params) {
        // The caller builds the whole parameter map; it is sent as given, and the reply goes to
        // mView.response.
        RetrofitManager.create(RetrofitService.class).getUpdate(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<SignedHotelUpdateBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(SignedHotelUpdateBean res) {
                        mView.response(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                    }
                });

    }

    @Override
    public void requestUpLoad(final String image) {
        // The image string is put under the "file" key exactly as given; no file is opened or read
        // here.
        Map<String, Object> params = new ArrayMap<>();
        params.put("file", image);
        RetrofitManager.create(RetrofitService.class).setUpLoadData(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<UploadBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(UploadBean res) {
                        mView.responseUpLoad(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    @Override
    public void requestSubmit(String id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        RetrofitManager.create(RetrofitService.class).setSubmit(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<UploadBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(UploadBean res) {
                        // The UploadBean reply is not passed on; responseSubmit is called with no
                        // argument, so the view learns only that the submit succeeded.
                        mView.responseSubmit();
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    @Override
    public void requestProvince() {
        // This is the only request here without parameters; the full list goes to
        // responseProvince.
        RetrofitManager.create(RetrofitService.class).getProvince()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<List<ProvinceBean>>(mView.getStateView()) {
                    @Override
                    public void onResponse(List<ProvinceBean> res) {
                        mView.responseProvince(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    @Override
    public void requestCity(String provinceId) {
        Map<String, Object> params = new ArrayMap<>();
        // The provinceId is sent under the key "provinceId", for example the id of a province from
        // the list above.
        params.put("provinceId", provinceId);
        RetrofitManager.create(RetrofitService.class).getCity(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<List<ProvinceBean>>(mView.getStateView()) {
                    @Override
                    public void onResponse(List<ProvinceBean> res) {
                        // Cities come back as ProvinceBean items too, so the province and city
                        // lists share one bean type.
                        mView.responseCity(res);
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

}

/*
 * Sends two staff-related network requests, one for a verification code and one to add a staff
 * member, and passes the results to the bound StaffContract.View. Each method gets the
 * RetrofitService proxy from RetrofitManager, applies RxSchedulers scheduling and the view's
 * bindToLife transformer, then subscribes with a LoadingSubscribe tied to the view's state view.
 * All success and failure callbacks call into mView, so a view must be attached before either
 * method runs.
 */
package com.brivitia.invoicing.business.staff.add.presenter;

import androidx.collection.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.staff.add.contract.StaffContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class StaffPresenter extends BasePresenter<StaffContract.View> implements StaffContract.Presenter {

    /**
     * The caller builds the request map. The view is notified from onResponseCode with the server
     * message, after the base LoadingSubscribe handling in super has run. onResponse is left
     * empty.
     */
    public void sendVerificationCode(Map<String,Object> map) {//发送验证码
        RetrofitManager.create(RetrofitService.class).sendVerificationCodeV2(map).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<Object>(mView.getStateView()) {
                    @Override
                    public void onResponseCode(Object response, int code, String message) {
                        super.onResponseCode(response,code,message);
                        mView.onSendSucceed(message);
                    }
                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    @Override
    public void requestStaffAdd(String mobile,String code,String nickName,String IDNumber,String position) {//员工添加
        Map<String, Object> map = new ArrayMap<>();
        map.put("mobile",mobile);
        map.put("code",code);
        map.put("name",nickName);
        map.put("idNumber",IDNumber);
        map.put("position",position);
        RetrofitManager.create(RetrofitService.class).setStaffAdd(map).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<Object>(mView.getStateView()) {

                    @Override
                    public void onResponse(Object response) {
                        mView.responseStaffAdd();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }
}

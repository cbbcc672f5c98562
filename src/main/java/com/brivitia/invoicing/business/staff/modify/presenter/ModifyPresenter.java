/*
 * Loads one staff member's details and submits edits to them, passing the results to
 * ModifyContract.View. Both methods put their arguments in an ArrayMap and call the matching
 * RetrofitService endpoint through RetrofitManager. They apply RxSchedulers scheduling and the
 * view's bindToLife, then subscribe with a LoadingSubscribe bound to the view's state view.
 * Success goes to responseModify or responseEdit, and failure goes to onError with the message.
 */
package com.brivitia.invoicing.business.staff.modify.presenter;

import androidx.collection.ArrayMap;

import com.example.baselib.base.BasePresenter;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.brivitia.invoicing.business.staff.modify.bean.ModifyBean;
import com.brivitia.invoicing.business.staff.modify.contract.ModifyContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.Map;

public class ModifyPresenter extends BasePresenter<ModifyContract.View> implements ModifyContract.Presenter {

    //查看详情controller
    @Override
    public void requestModify(String id) {
        // The id is sent under the key "id", and the parsed ModifyBean is handed to the view
        // unchanged.
        Map<String, Object> map = new ArrayMap<>();
        map.put("id",id);
        RetrofitManager.create(RetrofitService.class).getDetail(map).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<ModifyBean>(mView.getStateView()) {

                    @Override
                    public void onResponse(ModifyBean response) {
                        mView.responseModify(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    //编辑controller
    @Override
    public void requestEdit(String userId, String position, String status) {
        Map<String, Object> map = new ArrayMap<>();
        // The userId parameter is sent under "id", the same key requestModify uses, alongside the
        // position text and the status code.
        map.put("id",userId);
        map.put("position",position);
        map.put("status",status);
        RetrofitManager.create(RetrofitService.class).setEdit(map).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<Object>(mView.getStateView()) {

                    @Override
                    public void onResponse(Object response) {
                        mView.responseEdit();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

}

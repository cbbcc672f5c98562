/*
 * Observer for requests without a state view. It normalizes the body, routes it to onResponse or
 * the failure callbacks, and toasts the message of a 400 body.
 */
package com.example.baselib.subscriber;

import android.widget.Toast;

import com.example.baselib.base.BaseBean;
import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.ToastUtils;

public abstract class NoLoadingSubscribe<T> extends BaseSubscriber<T> {


    public NoLoadingSubscribe() {
      
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Skips the base onNext, so the re-login and logout codes are not checked for these requests.
     */
    @Override
    public void onNext(BaseBean<T> tBaseBean) {
         // Code 0 takes its value from status, and a list fills a missing data, before the 200
         // check.
         if(tBaseBean.getCode() == 0){
             tBaseBean.setCode(tBaseBean.getStatus());
         }
        if(tBaseBean.getList()!= null && tBaseBean.getData() == null){
            tBaseBean.setData(tBaseBean.getList());
        }

         if(200 == tBaseBean.getCode()){
             onResponse(tBaseBean.getData());
             onResponseCode(tBaseBean.getData(),tBaseBean.getCode(),tBaseBean.getMsg());
         }else{
             if(400 == tBaseBean.getCode()){
                 ToastUtils.show(LibApp.getInstance(), tBaseBean.getMsg(), Toast.LENGTH_SHORT);
             }
             onFailure(tBaseBean.getMsg());
             onFailureCode(tBaseBean.getMsg(),tBaseBean.getCode());
             if(tBaseBean.getData() != null) {
                 onFailureDataCode(tBaseBean.getMsg(), tBaseBean.getCode(), tBaseBean.getData());
             }
         }
    }


    @Override
    public void onErrors(Throwable e) {
        // Passes on only the message; the base onError has already toasted any non-API error.
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
        onResponseComplete();
    }


}

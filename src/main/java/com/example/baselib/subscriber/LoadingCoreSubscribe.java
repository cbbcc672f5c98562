/*
 * Observer that drives a YsStateView through one request. It shows the loading-core view on start,
 * the content view on a 200 body, and on any other code a view picked by the ResultState passed
 * in, before the failure callbacks. The view reference is dropped after the first body, error or
 * completion, so only the first of these changes the screen.
 */
package com.example.baselib.subscriber;

import android.widget.Toast;

import com.example.baselib.base.BaseBean;
import com.example.baselib.base.LibApp;
import com.example.baselib.state.YsStateView;
import com.example.baselib.utils.utils.ToastUtils;

import java.net.UnknownHostException;

public abstract class LoadingCoreSubscribe<T> extends BaseSubscriber<T> {
    private YsStateView stateLayout;
    private String state = ResultState.RESULT_CONTENT;
    public LoadingCoreSubscribe(YsStateView stateLayout) {
        this.stateLayout = stateLayout;
    }

    public LoadingCoreSubscribe(YsStateView stateLayout, String state) {
        this.stateLayout = stateLayout;
        this.state = state;
    }



    @Override
    protected void onStart() {
        super.onStart();
        if(stateLayout!=null)
            stateLayout.showLoadingCore();
    }

    @Override
    public void onNext(BaseBean<T> tBaseBean) {
         // The base logout checks run first, so they see the raw code before a zero code is
         // replaced by status.
         super.onNext(tBaseBean);
         // For bodies that report their result in status instead, code 0 with status 200 is
         // treated as success.
         if(tBaseBean.getCode() == 0){
             tBaseBean.setCode(tBaseBean.getStatus());
         }
        // A body with a list but no data is delivered with the list as its data.
        if(tBaseBean.getList()!= null && tBaseBean.getData() == null){
            tBaseBean.setData(tBaseBean.getList());
        }
         if(200 == tBaseBean.getCode()){
             if(stateLayout!=null) {
                 stateLayout.showContent();
             }
             onResponse(tBaseBean.getData());
             onResponseCode(tBaseBean.getData(),tBaseBean.getCode(),tBaseBean.getMsg());
         }else{
             if(stateLayout!=null) {
                 // Unknown values, including RESULT_CONTENT_IS_SHOW_LOADING, fall back to the
                 // content view.
                 if (state.equals(ResultState.RESULT_CONTENT)) {
                     stateLayout.showContent();
                 } else if (state.equals(ResultState.RESULT_EMPTY)) {
                     stateLayout.showEmpty();
                 } else if (state.equals(ResultState.RESULT_RETRY)) {
                     stateLayout.showRetry();
                 }else{
                     stateLayout.showContent();
                 }
             }
            // Code 10000 replaces the chosen view with retry and calls no failure callback. Other
            // codes call onFailureCode, then onFailure, then onFailureDataCode only when data is
            // non-null.
            if(10000 == tBaseBean.getCode()){
                if(stateLayout!=null) {
                    stateLayout.showRetry();
                }
            }else{
                 onFailureCode(tBaseBean.getMsg(),tBaseBean.getCode());
                 onFailure(tBaseBean.getMsg());
                 if(tBaseBean.getData() != null) {
                     onFailureDataCode(tBaseBean.getMsg(), tBaseBean.getCode(), tBaseBean.getData());
                 }
             }
            if(400 == tBaseBean.getCode()){
                ToastUtils.show(LibApp.getInstance(), tBaseBean.getMsg(), Toast.LENGTH_SHORT);
            }
         }
        this.stateLayout = null;
    }


    @Override
    public void onErrors(Throwable e) {
        onFailure(e.getMessage());
        // Both branches show retry, so any error ends on the retry view while the view is still
        // held.
        if(e instanceof UnknownHostException){
            if(stateLayout!=null)
                stateLayout.showRetry();
        }else{
            if(stateLayout!=null)
                stateLayout.showRetry();
        }
        this.stateLayout = null;
    }

    @Override
    public void onComplete() {
        onResponseComplete();
        this.stateLayout = null;
    }


}

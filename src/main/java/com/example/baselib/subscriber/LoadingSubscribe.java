/*
 * Observer that shows a YsStateView loading view while a request runs and the content view on a
 * 200 body. On any other code it shows a view picked by the ResultState passed in, then runs the
 * failure callbacks. The view is released after the first body, error or completion, so later
 * events leave the screen unchanged.
 */
package com.example.baselib.subscriber;

import android.widget.Toast;

import com.example.baselib.base.BaseBean;
import com.example.baselib.base.LibApp;
import com.example.baselib.state.YsStateView;
import com.example.baselib.utils.utils.ToastUtils;

import java.net.UnknownHostException;

public abstract class LoadingSubscribe<T> extends BaseSubscriber<T> {
    private YsStateView stateLayout;
    private String state = ResultState.RESULT_CONTENT;
    /**
     * Gates only the toast for a 400 body; failure callbacks run either way.
     */
    private boolean isShowToast = true;

    public LoadingSubscribe(YsStateView stateLayout) {
        this.stateLayout = stateLayout;
    }

    public LoadingSubscribe(YsStateView stateLayout, String state) {
        this.stateLayout = stateLayout;
        this.state = state;
    }

    public LoadingSubscribe(YsStateView stateLayout, boolean isShowToast) {
        this.stateLayout = stateLayout;
        this.isShowToast = isShowToast;
    }



    @Override
    protected void onStart() {
        super.onStart();
        // With RESULT_CONTENT_IS_SHOW_LOADING the current content stays visible instead of the
        // loading view.
        if(!state.equals(ResultState.RESULT_CONTENT_IS_SHOW_LOADING)) {
            if (stateLayout != null)
                stateLayout.showLoading();
        }
    }

    @Override
    public void onNext(BaseBean<T> tBaseBean) {
         // Logout handling in the base class sees the code before the zero-code swap below.
         super.onNext(tBaseBean);
         // Code 0 with status 200 counts as success; a list fills a missing data.
         if(tBaseBean.getCode() == 0){
             tBaseBean.setCode(tBaseBean.getStatus());
         }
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
             // RESULT_CONTENT_IS_SHOW_LOADING leaves the screen as it is on failure too; other
             // unknown values fall back to content.
             if(stateLayout!=null && !state.equals(ResultState.RESULT_CONTENT_IS_SHOW_LOADING)) {
                 if(state.equals(ResultState.RESULT_CONTENT)){
                     stateLayout.showContent();
                 }else if(state.equals(ResultState.RESULT_EMPTY)){
                     stateLayout.showEmpty();
                 }else if(state.equals(ResultState.RESULT_RETRY)){
                     stateLayout.showRetry();
                 }else{
                     stateLayout.showContent();
                 }
             }


             // Every non-200 code reaches onFailure and then onFailureCode, and onFailureDataCode
             // only when data is non-null.
             onFailure(tBaseBean.getMsg());
             onFailureCode(tBaseBean.getMsg(),tBaseBean.getCode());
             if(tBaseBean.getData() != null) {
                 onFailureDataCode(tBaseBean.getMsg(), tBaseBean.getCode(), tBaseBean.getData());
             }
            if(isShowToast && 400 == tBaseBean.getCode()){
                ToastUtils.show(LibApp.getInstance(), tBaseBean.getMsg(), Toast.LENGTH_SHORT);
            }
         }
        this.stateLayout = null;
    }


    @Override
    public void onErrors(Throwable e) {
        onFailure(e.getMessage());
        if(e instanceof UnknownHostException){
            if(stateLayout!=null)
                stateLayout.showRetry();
        }else{
            if(stateLayout!=null)
                stateLayout.showRetry();
        }
        // Because the view is cleared here, a following onComplete does not touch the screen.
        this.stateLayout = null;
    }

    @Override
    public void onComplete() {
        onResponseComplete();
        this.stateLayout = null;
    }


}

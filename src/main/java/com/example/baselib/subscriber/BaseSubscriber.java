/*
 * Base RxJava observer for responses wrapped in BaseBean. It turns server codes that demand a new
 * login into a toast plus a LOGOUT_LOGIN event on the default EventBus. It turns stream errors
 * into a network toast and then hands them to onErrors. Subclasses read the body themselves and
 * report through onResponse, onFailure and the optional empty hooks.
 */
package com.example.baselib.subscriber;

import android.content.Context;
import android.widget.Toast;

import com.example.baselib.base.BaseBean;
import com.example.baselib.base.LibApp;
import com.example.baselib.event.Message;
import com.example.baselib.net.YsHttpUtil;
import com.example.baselib.utils.exception.ApiException;
import com.example.baselib.utils.utils.ToastUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends DisposableObserver<BaseBean<T>> {
    private ConfirmPopupView confirmPopupView;
    /**
     * Held weakly so the observer does not keep a screen Context reachable; it stays null with the
     * no-argument constructor or a null context.
     */
    public WeakReference<Context> contextWeakReference;
    @Override
    protected void onStart() {
        // DisposableObserver calls onStart once on subscription, so the hook receives this
        // observer before any item or error arrives.
        onResponseDisposable(this);
    }

    public BaseSubscriber(){

    }
    public BaseSubscriber(Context context){
        if (context != null) {
            contextWeakReference = new WeakReference<Context>(context);
        }
    }
    @Override
    public void onNext(BaseBean<T> tBaseBean) {
        // There are three logout cases: code 400 with isNeedAgainLogin "1" (toasting
        // getAgainLoginMsg), 401 when the app name is "1", and 301 when it is "2". Each posts
        // LOGOUT_LOGIN, and other codes are left to subclasses.
        if(null != tBaseBean && tBaseBean.getCode() == 400 && tBaseBean.getIsNeedAgainLogin() != null && "1".equals(tBaseBean.getIsNeedAgainLogin())){
            ToastUtils.show(LibApp.getInstance(), tBaseBean.getAgainLoginMsg(), Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new Message("LOGOUT_LOGIN"));
        } else if(401 == tBaseBean.getCode() && "1".equals(YsHttpUtil.getInstance().getAppName())) {
            ToastUtils.show(LibApp.getInstance(),tBaseBean.getMsg(), Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new Message("LOGOUT_LOGIN"));
        } else if (301 == tBaseBean.getCode() && "2".equals(YsHttpUtil.getInstance().getAppName()) ) {
            ToastUtils.show(LibApp.getInstance(),tBaseBean.getMsg(), Toast.LENGTH_SHORT);
            EventBus.getDefault().post(new Message("LOGOUT_LOGIN"));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The final else also toasts types not listed, so every throwable except ApiException
        // shows the network toast.
        if (e instanceof ConnectException) {
            showNetWorkErrorDialog();
        } else if (e instanceof SSLHandshakeException) {
            showNetWorkErrorDialog();
        } else if (e instanceof ConnectTimeoutException) {
            showNetWorkErrorDialog();
        } else if (e instanceof SocketTimeoutException) {
            showNetWorkErrorDialog();
        } else if (e instanceof UnknownHostException) {
            showNetWorkErrorDialog();
        } else if (e instanceof HttpException) {
            showNetWorkErrorDialog();
        }  else if (e instanceof ApiException) {
            // API errors show no network toast; they are only passed on to onErrors
        } else {
            showNetWorkErrorDialog();
        }
        // Runs for every throwable, including ApiException, so subclasses always see the error.
        onErrors(e);
    }

    @Override
    public void onComplete() {

    }


    public   void showNetWorkErrorDialog(){
        Toast.makeText(LibApp.getInstance(), "网络不稳定，请检查您的网络", Toast.LENGTH_SHORT).show();

    }



    /**
     * Empty by default; the subscribers here call it with the message and code of a non-200 body.
     */
    public void  onFailureCode(String message,int code){


    }
    public void  onFailureDataCode(String message, int code, T data){


    }

    /**
     * onResponse gets the data of a 200 body, onFailure a message for a failed body or an error,
     * and onErrors every throwable that reaches onError.
     */
    public abstract void onResponse(T t);
    public abstract void onFailure(String message);
    public abstract void onErrors(Throwable e);

    public void onResponseCode(T t, int code, String message){


    }
    public void onResponseComplete(){


    }
    public void onResponseDisposable(Disposable d){
    }


}

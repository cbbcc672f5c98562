/*
 * Runs the card requests for a CardContract.View. Each public method builds or receives a
 * parameter map, calls one RetrofitService endpoint, runs it through RxSchedulers.applySchedulers
 * and the view's bindToLife, and subscribes a LoadingSubscribe built from the view's state view.
 * Three different endpoints all report through onSucceedPhysicalCard, so the callback alone does
 * not show the view which of them answered. Two methods also read the stored mobile number through
 * SPUtils. None of the methods checks a result code itself; whatever LoadingSubscribe hands to
 * onResponse goes straight to the view.
 */
package com.brivitia.invoicing.business.home.presenter;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BasePresenter;
import com.example.baselib.base.LibApp;
import com.example.baselib.net.RetrofitManager;
import com.example.baselib.rx.RxSchedulers;
import com.example.baselib.subscriber.LoadingSubscribe;
import com.example.baselib.utils.utils.SPUtils;
import com.brivitia.invoicing.business.home.bean.CardListBean;
import com.brivitia.invoicing.business.home.contract.CardContract;
import com.brivitia.invoicing.net.RetrofitService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;

public class CardPresenter extends BasePresenter<CardContract.View> implements CardContract.Presenter {
    /**
     * All four arguments go into the ArrayMap as given, without checks; a null cardType is still
     * stored as a key with a null value and sent on.
     */
    public void getWholeList(String state, String page, String pageSize, String cardType) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("state", state);
        map.put("page",page);
        map.put("pageSize",pageSize);
        map.put("cardType",cardType);
        // The list comes from getEntityList and always reports through onSucceedCardList, the only
        // caller of that callback.
        RetrofitManager.create(RetrofitService.class).getEntityList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<CardListBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(CardListBean usualBean) {
                        mView.onSucceedCardList(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // onError is shared by every request in this class, so a message alone
                        // does not tell the view which request failed.
                        mView.onError(msg);
                    }
                });
    }

    /**
     * Sends only num and calls getCreateList; unlike getPhysicalCard99 and getPhysicalCardNew it
     * adds no mobile number.
     */
    public void getPhysicalCard(String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        RetrofitManager.create(RetrofitService.class).getCreateList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<CardListBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(CardListBean usualBean) {
                        mView.onSucceedPhysicalCard(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    /**
     * Same callback as getPhysicalCard, but it calls getCreateList99 and adds the value stored
     * under the "mobile" key, read with LibApp's instance as the context.
     */
    public void getPhysicalCard99(String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        // SPUtils is given an empty string as the default, so a missing stored value still
        // produces a "mobile" entry rather than leaving the key out.
        map.put("mobile", SPUtils.getParam(LibApp.getInstance(), "mobile", ""));
        RetrofitManager.create(RetrofitService.class).getCreateList99(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<CardListBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(CardListBean usualBean) {
                        mView.onSucceedPhysicalCard(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }

    /**
     * Sends three entries to getCreateListNew: the caller's num and type unchanged plus the stored
     * mobile, so num "5" with type "1" becomes a three-key map.
     */
    public void getPhysicalCardNew(String num,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("type", type);
        map.put("mobile", SPUtils.getParam(LibApp.getInstance(), "mobile", ""));

        RetrofitManager.create(RetrofitService.class).getCreateListNew(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LoadingSubscribe<CardListBean>(mView.getStateView()) {
                    @Override
                    public void onResponse(CardListBean usualBean) {
                        mView.onSucceedPhysicalCard(usualBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }
                });
    }


    /**
     * The caller builds the whole request map, which goes to getCardMaxNum as is; the result is
     * the only one delivered through onSucceedCardMaxNum.
     */
    public void getCardMaxNum(@Body Map<String, Object> map) {
        RetrofitManager.create(RetrofitService.class).getCardMaxNum(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new LoadingSubscribe<CardListBean>(mView.getStateView()) {
            @Override
            public void onResponse(CardListBean usualBean) {
                mView.onSucceedCardMaxNum(usualBean);
            }

            @Override
            public void onFailure(String msg) {mView.onError(msg);
            }
        });
    }

    /**回调退卡*/
    public void returnPhysicalCard(@Body Map<String, Object> map) {
        // The JSON response is not read; success only triggers View.onReturnPhysicalCard.
        RetrofitManager.create(RetrofitService.class).returnPhysicalCardApi(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new LoadingSubscribe<JSONObject>(mView.getStateView()) {

            // The response body arrives as a raw JSONObject and is dropped; the view learns of
            // success only by the no-argument callback.
            @Override
            public void onResponse(JSONObject usualBean) {
                mView.onReturnPhysicalCard();
            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }
        });
    }
}

/*
 * Gives the certification presenter its network calls. Each method gets the service from
 * RetrofitManager and returns its observable without subscribing, so threading and subscription
 * are left to the caller.
 */
package com.brivitia.invoicing.business.certification.model;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BaseBean;
import com.example.baselib.net.RetrofitManager;
import com.brivitia.invoicing.business.certification.bean.Qualification;
import com.brivitia.invoicing.business.certification.contract.CertificationContract;
import com.brivitia.invoicing.net.RetrofitService;

import io.reactivex.Observable;

import mvp.ljb.kt.model.BaseModel;

public class CertificationModel extends BaseModel implements CertificationContract.IModel {

    @Override
    public Observable<BaseBean<Qualification>> getQualification() {
        return RetrofitManager.create(RetrofitService.class).getQualification();
    }

    @Override
    public Observable<BaseBean<Object>> addQualification(JSONObject params) {
        // The JSON object is passed on as the request payload without being checked or changed.
        return RetrofitManager.create(RetrofitService.class).addQualification( params);
    }
}

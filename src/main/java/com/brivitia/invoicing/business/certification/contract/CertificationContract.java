/*
 * Sets the model, view and presenter roles for the certification screen. The model returns
 * observables for reading and submitting a qualification. The presenter turns them into view
 * callbacks and also handles a file upload that has no model method.
 */
package com.brivitia.invoicing.business.certification.contract;

import com.alibaba.fastjson.JSONObject;
import com.example.baselib.base.BaseBean;
import com.brivitia.invoicing.business.certification.bean.Qualification;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;

import io.reactivex.Observable;

import mvp.ljb.kt.contract.IModelContract;
import mvp.ljb.kt.contract.IPresenterContract;
import mvp.ljb.kt.contract.IViewContract;

/**
 *  类描述：认证
 */
public interface CertificationContract {
    interface IModel extends IModelContract {
        Observable<BaseBean<Qualification>> getQualification();

        Observable<BaseBean<Object>> addQualification(JSONObject params);
    }


    interface IView extends IViewContract {
        void responseGetQualification(Qualification bean);

        void responseAddQualification(Object result);

        void responseUpLoad(UploadBean bean);
    }

    interface IPresenter extends IPresenterContract {

        void getQualification();

        void addQualification(JSONObject params);

       /**
        * Takes the file as a String, and its result comes back through responseUpLoad.
        */
       void requestUpLoad(String file);
    }
}

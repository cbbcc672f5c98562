/*
 * Declares the view and presenter for steps two to four of hotel signing: saving contract details,
 * uploading an image, submitting for review, and loading the account province and city lists. Each
 * presenter request has its own view callback, and codeError takes a message string.
 */
package com.brivitia.invoicing.business.signedhotel.contract;

import com.example.baselib.base.BaseContract;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelUpdateBean;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;

import java.util.List;
import java.util.Map;

/**
 * 签约酒店第二、三、四步
 */
public class SignedHotelStepContract {

    public interface View extends BaseContract.BaseView {
        void codeError(String msg);

        /**
         * 开户省列表
         */
        void responseProvince(List<ProvinceBean> mList);

        /**
         * 开户市列表
         */
        void responseCity(List<ProvinceBean> mList);

        /**
         * 签约信息保存成功
         */
        void response(SignedHotelUpdateBean bean);

        /**
         * 图片上传成功
         */
        void responseUpLoad(UploadBean bean);

        /**
         * 提交审核成功
         */
        void responseSubmit();
    }

    public interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 保存签约信息
         */
        void request(Map<String, Object> params);

        void requestUpLoad(String image);

        /**
         * 提交审核
         */
        void requestSubmit(String id);

        void requestProvince();

        /**
         * Takes the province id as a string, the same type as ProvinceBean's id.
         */
        void requestCity(String provinceId);
    }
}

package com.brivitia.invoicing.business.staff.add.contract;

import com.example.baselib.base.BaseContract;

public class StaffContract {

    /**
     * Callbacks the presenter delivers to the add-staff screen.
     */
    public interface View extends BaseContract.BaseView {
        /**
         * 请求员工新增成功
         */
        void responseStaffAdd();


        /**
         * 请求错误
         */
        void onError(String errMsg);

        /**
         * 发送验证码请求成功
         */
        void onSendSucceed(String msg);

    }

    /**
     * The screen passes values in parameter order: phone, code, name, ID number, position.
     */
    public interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * @param parMobile   手机号
         * @param parVerCode  验证码
         * @param parUserName 用户姓名
         * @param parIdCard   身份证号
         * @param parPost     职位
         */
        void requestStaffAdd(String parMobile, String parVerCode, String parUserName, String parIdCard, String parPost);

    }
}

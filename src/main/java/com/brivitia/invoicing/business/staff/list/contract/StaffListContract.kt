/*
 * Declares the view, presenter and model roles for the staff list screen. A JSON query passes from
 * the presenter to the model, and the view receives either the loaded Staff page or a bare failure
 * call.
 */
package com.brivitia.invoicing.business.staff.list.contract

import com.alibaba.fastjson.JSONObject
import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.staff.list.bean.Staff

import io.reactivex.Observable

import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

/**
 * 构建员工界面
 */
interface StaffListContract {

    interface IView : IViewContract{
        fun responseStaffList(staffList: Staff)

        /**
         * The page asked for could not be loaded.
         */
        fun responseStaffListFail()
    }

    interface IPresenter : IPresenterContract{
        /**
         * showLoading picks which subscriber the presenter attaches to the request.
         */
        fun getStaffList(maps:JSONObject ,showLoading: Boolean)
    }

    interface IModel : IModelContract{
        fun getStaffList(maps:JSONObject) : Observable<BaseBean<Staff>>
    }
}

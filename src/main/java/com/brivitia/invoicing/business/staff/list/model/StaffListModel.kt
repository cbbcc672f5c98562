/*
 * Supplies the staff list by passing the JSON query unchanged to the RetrofitService call. It
 * returns that Observable without subscribing, so scheduling and subscription are left to the
 * presenter.
 */
package com.brivitia.invoicing.business.staff.list.model

import com.alibaba.fastjson.JSONObject
import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.brivitia.invoicing.business.staff.list.bean.Staff
import com.brivitia.invoicing.business.staff.list.contract.StaffListContract
import com.brivitia.invoicing.net.RetrofitService

import io.reactivex.Observable

import mvp.ljb.kt.model.BaseModel

class StaffListModel: BaseModel(), StaffListContract.IModel {
    override fun getStaffList(maps: JSONObject): Observable<BaseBean<Staff>> {
        return RetrofitManager.create(RetrofitService::class.java).getStaffList(maps)
    }
}

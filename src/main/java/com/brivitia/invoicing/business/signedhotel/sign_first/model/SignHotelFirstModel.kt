/*
 * Implements the model side of the contract by forwarding each request to RetrofitService. It
 * returns the Observable without subscribing, leaving threading and response handling to the
 * caller.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.model

import com.example.baselib.base.BaseBean
import com.example.baselib.net.RetrofitManager
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Create
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.HotelList
import com.brivitia.invoicing.business.signedhotel.sign_first.contract.SignHotelFirstContract
import com.brivitia.invoicing.net.RetrofitService
import io.reactivex.Observable
import mvp.ljb.kt.model.BaseModel

class SignHotelFirstModel : BaseModel(),
    SignHotelFirstContract.IModel {
    override fun requestHotelList(
        keyword: String,
        city_ycid: String,
        district_ycid: String,
        provice: String,
        city: String,
        area: String,
        range: String
    ): Observable<BaseBean<HotelList>> {
        // Arguments are passed by position, so their order must match the requestHotel parameter
        // order in RetrofitService.
        return RetrofitManager.create(RetrofitService::class.java)
            .requestHotel(keyword, city_ycid, district_ycid, provice, city, area, range)
    }

    override fun canvassingCreate(map: Map<String, Any>,isNext: Boolean): Observable<BaseBean<Create>> {
        // The map is sent as given, so building its keys is the presenter's job.
        return RetrofitManager.create(RetrofitService::class.java).canvassingCreate(map)
    }

    /**
     * The province list needs no parameters because it is the top level.
     */
    override fun requestProvinceList(): Observable<BaseBean<List<AddressBean.DataBean>>> {
        return RetrofitManager.create(RetrofitService::class.java).requestProvinceList()
    }

    /**
     * City and area lookups send whatever map the presenter builds from its parent-level Int id.
     */
    override fun requestCityList(map: Map<String, Any>): Observable<BaseBean<List<AddressBean.DataBean>>> {
        return RetrofitManager.create(RetrofitService::class.java).requestCityList(map)
    }
    override fun requestAreaList(map: Map<String, Any>): Observable<BaseBean<List<AddressBean.DataBean>>> {
        return RetrofitManager.create(RetrofitService::class.java).requestAreaList(map)
    }
}

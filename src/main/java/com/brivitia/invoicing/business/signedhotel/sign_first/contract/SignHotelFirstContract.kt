/*
 * Declares the view, presenter and model roles for the first sign-hotel step: searching hotels,
 * creating a canvassing record, and loading province, city and area lists. The presenter takes
 * plain arguments and calls the model. The model's methods return Observables of BaseBean-wrapped
 * data, and the presenter reports each outcome through the matching view callback. City and area
 * lookups take the id of the level above, so they follow a province or city choice.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.contract

import com.example.baselib.base.BaseBean
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Create
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.HotelList
import io.reactivex.Observable
import mvp.ljb.kt.contract.IModelContract
import mvp.ljb.kt.contract.IPresenterContract
import mvp.ljb.kt.contract.IViewContract

interface SignHotelFirstContract {
    interface IView : IViewContract {
        fun responseHotelList(list: HotelList, keyword: String)
        /**
         * Receives the isNext flag that was passed to canvassingCreate, so the view can branch
         * after creation.
         */
        fun responseCreate(create: Create, isNext: Boolean)
        fun responseCreateFail(message: String)
        fun responseProviceList(bean: List<AddressBean.DataBean>)
        fun responseCityList(bean: List<AddressBean.DataBean>)
        fun responseAreaList(bean: List<AddressBean.DataBean>)
    }

    interface IPresenter : IPresenterContract {
        fun requestHotelList(
            keyword: String,
            city_ycid: String,
            district_ycid: String,
            provice: String,
            city: String,
            area: String,
            range: String
        )

        /**
         * Takes the location fields separately, while the model version takes one map, so the
         * presenter assembles the request map from these.
         */
        fun canvassingCreate(
            hotelId: String,
            isNext: Boolean,
            provice: String,
            city: String,
            area: String,
            range: String,
            provice_id: String,
            city_id: String,
            area_id: String,
        )

        fun requestProvinceList(
        )

        fun requestCityList(
            provinceId: Int
        )

        fun requestAreaList(
            cityId: Int
        )

    }

    interface IModel : IModelContract {
        fun requestHotelList(
            keyword: String,
            city_ycid: String,
            district_ycid: String,
            provice: String,
            city: String,
            area: String,
            range: String
        ): Observable<BaseBean<HotelList>>

        fun canvassingCreate(
            map: Map<String, Any>,
            isNext: Boolean
        ): Observable<BaseBean<Create>>

        fun requestProvinceList(
        ): Observable<BaseBean<List<AddressBean.DataBean>>>

        fun requestCityList(
            map: Map<String, Any>
        ): Observable<BaseBean<List<AddressBean.DataBean>>>

        fun requestAreaList(
            map: Map<String, Any>
        ): Observable<BaseBean<List<AddressBean.DataBean>>>

    }
}

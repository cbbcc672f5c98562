/*
 * A bottom sheet that walks the user from province to city to area and reports all three choices
 * in one call. It never loads data itself: a tap asks the owner through an OnGet... listener, and
 * the owner answers by calling setProviceList, setCityList or setAreaList. Those setters also set
 * level, which decides what a tap on a row means. The picked province and city wait in fields
 * until the area tap, when select gets all six values and the dialog closes.
 */
package com.brivitia.invoicing.business.signedhotel.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.adapter.SelectAddressAdapter
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean

/**
 * 省-市-区逐级选择。列表由页面请求后通过 setProviceList/setCityList/setAreaList 传入；
 * 点省请求市，点市请求区，点区回调 select 并关闭。点上方的“省”“市”可回到那一级重选。
 */
class SelectAddressDialog(context: Context) : Dialog(context) {

    /**
     * These listeners ask the owner for data; each fires from a tap, and the owner replies through
     * the matching list setter.
     */
    interface OnGetProviceListListener {
        fun onGetProvice()
    }

    interface OnGetCityListListener {
        fun onGetCityList(proviceId: Int)
    }

    interface OnGetAreaListListener {
        fun onGetAreaList(cityId: Int)
    }

    interface OnSelectClick {
        fun select(proviceNamew: String, proviceIds: Int, cityNames: String, cityIds: Int, zoneNames: String, zoneIds: Int)
    }

    private val mTvProvince by lazy { findViewById<TextView>(R.id.tv_province) }
    private val mTvCity by lazy { findViewById<TextView>(R.id.tv_city) }
    private val mTvArea by lazy { findViewById<TextView>(R.id.tv_area) }
    private val mRvAddress by lazy { findViewById<RecyclerView>(R.id.rv_address) }
    /**
     * Starts with an empty list; rows change only through setNewData in showLevel.
     */
    private val mAdapter = SelectAddressAdapter(ArrayList())

    private var onGetProviceListListener: OnGetProviceListListener? = null
    private var onGetCityListListener: OnGetCityListListener? = null
    private var onGetAreaListListener: OnGetAreaListListener? = null
    private var onSelectClick: OnSelectClick? = null

    /**
     * 当前列表的级别：0 省，1 市，2 区
     */
    private var level = 0
    /**
     * The province and city picked so far are kept so the area tap can report them, and proviceId
     * is reused when the city heading is tapped to reload cities.
     */
    private var proviceName = ""
    private var proviceId = 0
    private var cityName = ""
    private var cityId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_address)
        // Places the window at the bottom, full screen width and as tall as its content.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mRvAddress.adapter = mAdapter
        // position indexes the adapter's current data, which showLevel last replaced.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // level changes only when the owner calls a list setter, so a second tap on a province
            // before setCityList arrives is still treated as a province. Example: tapping province
            // id 11 stores it, shows "请选择" under city, clears area, and asks for the cities of 11.
            when (level) {
                0 -> {
                    proviceName = item.name
                    proviceId = item.id
                    mTvProvince.text = item.name
                    mTvCity.text = "请选择"
                    mTvArea.text = ""
                    onGetCityListListener?.onGetCityList(item.id)
                }
                1 -> {
                    cityName = item.name
                    cityId = item.id
                    mTvCity.text = item.name
                    mTvArea.text = "请选择"
                    onGetAreaListListener?.onGetAreaList(item.id)
                }
                else -> {
                    // Any level above 1 counts as an area tap; the area is only passed on, not
                    // stored.
                    onSelectClick?.select(proviceName, proviceId, cityName, cityId, item.name, item.id)
                    dismiss()
                }
            }
        }
        // At level 0 the province list is already showing, so the tap does nothing; the heading
        // texts stay until the next row tap.
        mTvProvince.setOnClickListener {
            if (level > 0) onGetProviceListListener?.onGetProvice()
        }
        // Needs level 2, because at level 1 the city list is already showing; proviceId from the
        // earlier province tap chooses which cities to reload.
        mTvCity.setOnClickListener {
            if (level > 1) onGetCityListListener?.onGetCityList(proviceId)
        }
    }

    fun setOnGetProviceListListener(listener: OnGetProviceListListener) {
        onGetProviceListListener = listener
    }

    fun setOnGetCityListListener(listener: OnGetCityListListener) {
        onGetCityListListener = listener
    }

    fun setOnGetAreaListListener(listener: OnGetAreaListListener) {
        onGetAreaListListener = listener
    }

    fun setOnSelectClick(listener: OnSelectClick) {
        onSelectClick = listener
    }

    /**
     * Each setter both replaces the rows and fixes the level, so passing a list to the wrong
     * setter makes its rows act at that level.
     */
    fun setProviceList(list: List<AddressBean.DataBean>) {
        showLevel(0, list)
    }

    fun setCityList(list: List<AddressBean.DataBean>) {
        showLevel(1, list)
    }

    fun setAreaList(list: List<AddressBean.DataBean>) {
        showLevel(2, list)
    }

    /**
     * Scrolling to the top keeps a new list from opening at the previous level's scroll position.
     */
    private fun showLevel(level: Int, list: List<AddressBean.DataBean>) {
        this.level = level
        mAdapter.setNewData(list)
        mRvAddress.scrollToPosition(0)
    }
}

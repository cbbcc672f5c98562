/*
 * Runs a screen where the user types a hotel name, picks a match from a live search list, and then
 * either saves a record or continues to the next step. Text typed in the name field goes through a
 * debounced search, and the results come back through responseHotelList. Tapping a result fills
 * the detail panel, sets isSelect so the filled-in name does not start another search, and checks
 * both action buttons. The buttons send the chosen hotel and the region picked in
 * SelectAddressDialog to presenter.canvassingCreate, and responseCreate then either opens the next
 * step or shows a toast. The region row appears only when type is "2", but its province, city and
 * zone ids go with every search and create.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.view.act

import android.graphics.Color
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.example.baselib.base.LibApp
import com.example.baselib.utils.utils.SPUtils
import com.example.baselib.widget.TitleBar
import com.jakewharton.rxbinding4.widget.textChanges
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean
import com.brivitia.invoicing.business.signedhotel.dialog.SelectAddressDialog
import com.brivitia.invoicing.business.signedhotel.dialog.WarnDialog
import com.brivitia.invoicing.business.signedhotel.sign_first.adapter.HotelListAdapter
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Create
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.Hotel
import com.brivitia.invoicing.business.signedhotel.sign_first.bean.HotelList
import com.brivitia.invoicing.business.signedhotel.sign_first.contract.SignHotelFirstContract
import com.brivitia.invoicing.business.signedhotel.sign_first.presenter.SignHotelFirstPresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

class SignHotelFirstActivity : BaseMvpAppCompatActivity<SignHotelFirstContract.IPresenter>(), SignHotelFirstContract.IView {

    /**
     * Filled from the launching intent's "type" extra by the ARouter injector. It controls the
     * region row and is passed to every search and create request.
     */
    @JvmField
    var type: String = ""
    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)
        titleBar?.setBackgroundResource(R.drawable.bg_mine_sign)
        titleBar?.setTitle("签约酒店")

        titleBar?.setTitleColor(Color.WHITE)
    }

    override fun registerPresenter(): Class<SignHotelFirstPresenter> {
        return SignHotelFirstPresenter::class.java
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_signhotelfirst
    }

    /**
     * Set to true when a list row is tapped, before the name is filled in, so the text change that
     * setText fires skips the search. Clicking the name field sets it back to false.
     */
    var isSelect: Boolean = false
    override fun initView() {
        super.initView()

        // For any type other than "2" the region row stays hidden, so the region ids stay 0 and
        // the names stay empty.
        if (type == "2") {
            mTvinf.visibility = View.VISIBLE
        } else {
            mTvinf.visibility = View.GONE

        }
        //初始化数据

        cityIds = SPUtils.getParam(LibApp.getInstance(), "city_id", "") as String
        // Both values default to empty strings. searchHotel later unwraps them with !!.
        districtId = SPUtils.getParam(LibApp.getInstance(), "area_id", "") as String
        // The adapter starts empty, and responseHotelList swaps in each result list.
        mHotelListAdapter = HotelListAdapter(mutableListOf())
        mRvHotelList.adapter = mHotelListAdapter
        val param: Any? = SPUtils.getParam(this, "region", "")
        mTvAddress.text = param.toString()

        // The adapter is created before initListener runs because initListener sets its item click
        // listener through a safe call, which would do nothing if the adapter were still null.
        searchHotel()
        initListener()
    }

    private fun initListener() {
        mHotelListAdapter?.setOnItemClickListener { adapter, view, position ->
            KeyboardUtils.hideSoftInput(mEdHotelName)
            // This is the Hotel that both action buttons submit. Until a row is tapped it is null
            // and the buttons do nothing.
            hotelItem = mHotelListAdapter?.data?.get(position)
            isSelect = true
            //点酒店后，显示酒店信息，名字填充，然后开启按钮


            mEdHotelName.setText(hotelItem?.hotelName)
            // Moves the cursor to the end of the filled name, so a 6-character name gets selection
            // 6.
            hotelItem?.hotelName?.let { mEdHotelName.setSelection(it.length) }
            mTvHotelName.text = hotelItem?.hotelName.toString()
            mTvHotelAddress.text = "酒店地址：${hotelItem?.address}"
            mTvHotelTel.text = "酒店电话：${hotelItem?.phone}"
            mTvHotelOpenTime.text = "开业时间：${hotelItem?.open_date}"
            mTvHotelDecorationTime.text = "装修时间：${hotelItem?.renovation_date}"
            mTvHotelRooms.text = "房  间  数：${hotelItem?.room_num}间"
            mLlHotelInfo.visibility = View.VISIBLE

            // The checked state works as the enabled flag, because both click handlers ignore taps
            // while their button is unchecked.
            mTvSaveInfo.isChecked = true
            mTvNextInfo.isChecked = true

            mTvWarn.visibility = View.VISIBLE
            mRvHotelList.visibility = View.GONE

        }

        // A false isNext means save only, so responseCreate shows a toast and the screen stays
        // open. The ids are sent as strings, so a region that was never picked goes as "0".
        mTvSaveInfo.setOnClickListener { v ->
            //留存，去创建
            if (mTvSaveInfo.isChecked) {
                hotelItem?.let {
                    presenter.canvassingCreate(it.hotelId, false, proviceName, cityName, zoneName, type, proviceId.toString() + "", cityId.toString() + "", zoneId.toString() + "")
                }
            }
        }

        mTvNextInfo.setOnClickListener { v ->
            if (mTvNextInfo.isChecked) {
                hotelItem?.let {
                    // A true isNext makes responseCreate close this screen and open the second
                    // step with the id of the created record.
                    presenter.canvassingCreate(it.hotelId, true, proviceName, cityName, zoneName, type, proviceId.toString() + "", cityId.toString() + "", zoneId.toString() + "")
                }
            }
        }
        mTvinf.setOnClickListener {
            showDialog()

        }

        mEdHotelName.setOnClickListener {
            isSelect = false
        }


    }

    private var mAddressDialog: SelectAddressDialog? = null


    /**
     * The dialog is built once and reused. Each time it opens, it requests the first level whose
     * cached list is empty: provinces, then the cities of proviceId, then the areas of cityId.
     */
    private fun showDialog() {

        if (mAddressDialog == null) {
            mAddressDialog = SelectAddressDialog(this)
        }

        mAddressDialog!!.show()

        if (proviceList.size == 0) {
            presenter.requestProvinceList()
        } else if (proviceList.size > 0 && cityList.size == 0) {
            presenter.requestCityList(proviceId)
        } else if (proviceList.size > 0 && cityList.size > 0 && areaList.size == 0) {
            presenter.requestAreaList(cityId)
        }

        // The dialog asks for each deeper level through these callbacks. The answers return
        // through responseProviceList, responseCityList and responseAreaList.
        mAddressDialog!!.setOnGetProviceListListener(object : SelectAddressDialog.OnGetProviceListListener {
            override fun onGetProvice() {
                presenter.requestProvinceList()
            }

        })
        mAddressDialog!!.setOnGetCityListListener(object : SelectAddressDialog.OnGetCityListListener {
            override fun onGetCityList(proviceId: Int) {
                presenter.requestCityList(proviceId)

            }
        })
        mAddressDialog!!.setOnGetAreaListListener(object : SelectAddressDialog.OnGetAreaListListener {
            override fun onGetAreaList(cityId: Int) {
                presenter.requestAreaList(cityId)

            }
        })
        // The final pick is stored in the fields that later searches and creates send, and it is
        // shown in the region row as "province-city-zone".
        mAddressDialog!!.setOnSelectClick(object : SelectAddressDialog.OnSelectClick {
            override fun select(proviceNamew: String, proviceIds: Int, cityNames: String, cityIds: Int, zoneNames: String, zoneIds: Int) {
                proviceName = proviceNamew
                proviceId = proviceIds
                cityName = cityNames
                cityId = cityIds
                zoneId = zoneIds
                zoneName = zoneNames
                mTvinf.text = proviceNamew + "-" + cityNames + "-" + zoneNames
            }

        })


    }

    private fun searchHotel() {
        // Each text change is handled only after 200 ms without a further change, and then on the
        // main thread, so typing "abc" quickly sends one request for "abc".
        mEdHotelName.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { charSequence ->
                    charSequence.toString()
                }
                .subscribe { keyword: String? ->
                    if (keyword == null || keyword.isEmpty()) {
                        // An empty field hides the list, the details and the warning, and unchecks
                        // both buttons, so nothing can be submitted until a name is entered again.
                        mRvHotelList.visibility = View.GONE
                        mLlHotelInfo.visibility = View.GONE
                        mTvWarn.visibility = View.GONE
                        mTvSaveInfo.isChecked = false
                        mTvNextInfo.isChecked = false
                    } else {
                        //请求酒店数据

                        if (!isSelect) {
                            // This is skipped right after a list pick, so the name being filled in
                            // does not reopen the list.
                            presenter.requestHotelList(keyword, cityIds!!, districtId!!, proviceId.toString() + "", cityId.toString() + "", zoneId.toString() + "", type)
                        }
                    }
                }
    }



    /**
     * Every view is looked up lazily on first use, which works only after the layout from
     * getLayoutId is in place.
     */
    private val mBottomLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.bottom_layout) }
    private val mTvWarn: TextView by lazy { findViewById<TextView>(R.id.tv_warn) }
    private val mTvinf: TextView by lazy { findViewById<TextView>(R.id.tv_inf) }
    private val mTvSaveInfo: CheckedTextView by lazy { findViewById<CheckedTextView>(R.id.tv_save_info) }
    private val mTvNextInfo: CheckedTextView by lazy { findViewById<CheckedTextView>(R.id.tv_save_next_info) }




    private val mTvHotelTel: TextView by lazy { findViewById<TextView>(R.id.tv_hotel_tel) }
    private val mTvHotelRooms: TextView by lazy { findViewById<TextView>(R.id.tv_hotel_rooms) }
    private val mTvHotelDecorationTime: TextView by lazy { findViewById<TextView>(R.id.tv_hotel_decoration_time) }
    private val mTvHotelOpenTime: TextView by lazy { findViewById<TextView>(R.id.tv_hotel_open_time) }
    private val mTvHotelAddress: TextView by lazy { findViewById<TextView>(R.id.tv_hotel_address) }
    private val mTvHotelName: TextView by lazy { findViewById<TextView>(R.id.tv_hotel_main_name) }
    private val mLlHotelInfo: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_hotel_info) }
    private val mEdHotelName: EditText by lazy { findViewById<EditText>(R.id.ed_hotel_name) }
    private val mRvHotelList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_hotel_list) }
    private val mTvInfo: TextView by lazy { findViewById<TextView>(R.id.tv_info) }
    private val mTvAddress: TextView by lazy { findViewById<TextView>(R.id.tv_address) }


    //需要的实体，列表啊什么的
    private var mHotelListAdapter: HotelListAdapter? = null

    /**
     * These hold the stored "city_id" and "area_id" values that initView loads. They are sent with
     * every hotel search.
     */
    var cityIds: String? = ""
    var districtId: String? = ""

    /**
     * These are the per-level caches whose sizes showDialog checks to decide which level to
     * request.
     */
    private val proviceList: MutableList<AddressBean.DataBean> = ArrayList()
    private val cityList: MutableList<AddressBean.DataBean> = ArrayList()
    private val areaList: MutableList<AddressBean.DataBean> = ArrayList()

    val ADDRESS_MANAGE = "addressManage"
    private var hotelItem: Hotel? = null
    private var proviceName: String = ""
    /**
     * The region ids stay 0 until the dialog reports a selection.
     */
    private var proviceId: Int = 0
    private var cityName: String = ""
    private var cityId: Int = 0
    private var zoneId: Int = 0
    private  var zoneName: String = ""
    private var isDefault: Int = 0



    /**
     * An empty list hides the results and details and unchecks both buttons. A null list takes the
     * else branch and is handed to the adapter together with the keyword.
     */
    override fun responseHotelList(list: HotelList, keyword: String) {
        if (list.list != null && list.list!!.size == 0) {
            mRvHotelList.visibility = View.GONE

            mLlHotelInfo.visibility = View.GONE
            mTvWarn.visibility = View.GONE
            mTvSaveInfo.isChecked = false
            mTvNextInfo.isChecked = false
        } else {
            mRvHotelList.visibility = View.VISIBLE

            mHotelListAdapter?.keyword = keyword
            mHotelListAdapter?.setNewData(list.list)
            mHotelListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * isNext repeats the flag that was passed to canvassingCreate, so one callback serves both
     * buttons.
     */
    override fun responseCreate(create: Create,isNext: Boolean) {
        //点击留存，去创建，然后finish
        if (isNext) {
            // This screen closes before the next step opens. create?.id may be null, and then the
            // extra is null.
            finish()
            ARouter.getInstance().build("/signed/hotel/SignedHotelTwoStepActivity").withString("id", create?.id).navigation()
        } else {
            ToastUtils.showShort("保存成功")
        }
    }

    /**
     * The failure message appears in a WarnDialog popup. The selection and the button states are
     * left as they are.
     */
    override fun responseCreateFail(message: String) {

        val builder = XPopup.Builder(activity)
        builder.asCustom(WarnDialog(activity, message)).show()
    }

    /**
     * An empty response is ignored. A non-empty one reaches the dialog only while the dialog
     * exists and is showing.
     */
    override fun responseProviceList(bean: List<AddressBean.DataBean>) {
        if (bean.size > 0) {

            proviceList.clear()

            if (mAddressDialog != null) {
                if (mAddressDialog!!.isShowing) {
                    //显示数据
                    mAddressDialog!!.setProviceList(bean)
                }
            }
        }
    }

    /**
     * This follows the same rule as the province response, but for the city level of the open
     * dialog.
     */
    override fun responseCityList(bean: List<AddressBean.DataBean>) {
        if (bean.size > 0) {

            proviceList.clear()

            if (mAddressDialog != null) {
                if (mAddressDialog!!.isShowing) {
                    //显示数据
                    mAddressDialog!!.setCityList(bean)
                }
            }
        }
    }

    /**
     * This follows the same rule as the province response, but for the area level of the open
     * dialog.
     */
    override fun responseAreaList(bean: List<AddressBean.DataBean>) {
        if (bean.size > 0) {

            proviceList.clear()

            if (mAddressDialog != null) {
                if (mAddressDialog!!.isShowing) {
                    //显示数据
                    mAddressDialog!!.setAreaList(bean)
                }
            }
        }
    }

    /**
     * If the dialog is still showing, it is dismissed before the activity goes away, and the
     * reference is then dropped.
     */
    override fun onDestroy() {
        if (mAddressDialog != null) {
            if (mAddressDialog!!.isShowing) {
                mAddressDialog!!.dismiss()
            }
        }

        mAddressDialog = null
        super.onDestroy()
    }


}

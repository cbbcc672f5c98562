/*
 * A centered popup lets the user edit four commission shares (dealer, staff, shop, group),
 * prefilled from a CommissionRationItem along with their limit texts, and submits them through
 * requestCommissionSave. onCreate fills the lazily found views, changes the title or button text
 * by the item's type, and wires the submit card and the close icon. The state view created in
 * onCreate is passed into request, which is called only from the submit handler. request builds a
 * JSON body from the current field text, shows loading while the call runs, and on success closes
 * the popup and runs submitResult.
 */
package com.brivitia.invoicing.business.signedhotel.commission.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.example.baselib.base.LibApp
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.example.baselib.state.YsStateView
import com.example.baselib.subscriber.NoLoadingSubscribe
import com.example.baselib.utils.utils.SPUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRationItem
import com.brivitia.invoicing.net.RetrofitService

/**
 *    @Desc:    设置分配比率弹窗
 */
class SetRatioDialog(context:Context,private val mCommissionRationItem: CommissionRationItem?,val submitResult:(()->Unit)? = null) : CenterPopupView(context) {
    /**
     * Each view is looked up on first read, so none of these may be read before the layout from
     * getImplLayoutId is inflated; here the first reads happen in onCreate.
     */
    private val mSettingCommission: CardView by lazy { findViewById(R.id.setting_commission) }
    private val mTvHotelManagerDesc: TextView by lazy { findViewById(R.id.tv_hotel_manager_desc) }
    private val mTvHotelEmployeeDesc: TextView by lazy { findViewById(R.id.tv_hotel_employee_desc) }
    private val tv_hotel_manager_groupLord: TextView by lazy { findViewById(R.id.tv_hotel_manager_groupLord) }
    private val mTvHotelDesc: TextView by lazy { findViewById(R.id.tv_hotel_desc) }
    private val mTvTitle: TextView by lazy { findViewById(R.id.tv_ratio_title) }
    private val mEditHotelManager: EditText by lazy { findViewById(R.id.edit_hotel_manager) }
    private val mEditHotelgroupLord: EditText by lazy { findViewById(R.id.edit_hotel_groupLord) }
    private val mTvHotelManager: TextView by lazy { findViewById(R.id.tv_hotel_manager) }
    private val mEditHotelEmployee: EditText by lazy { findViewById(R.id.edit_hotel_employee) }
    private val mTvHotelEmployee: TextView by lazy { findViewById(R.id.tv_hotel_employee) }
    private val mEditHotel: EditText by lazy { findViewById(R.id.edit_hotel) }
    private val mTvHotel: TextView by lazy { findViewById(R.id.tv_hotel) }
    private val mSaveModel: TextView by lazy { findViewById(R.id.save_model) }
    private val mTvTypeInfo: TextView by lazy { findViewById(R.id.tv_type_info) }
    private val mTvTypeInfoMini: TextView by lazy { findViewById(R.id.tv_type_info_mini) }
    private val mImgClose: ImageView by lazy { findViewById(R.id.iv_close) }
    override fun onCreate() {
        super.onCreate()
        // Injected into this popup so loading can cover it during a submit; passed to request
        // rather than kept in a field.
        val stateView =
            YsStateView.inject(this )
        mTvHotelDesc.text = mCommissionRationItem?.dealerProportionLimit
        mTvHotelEmployeeDesc.text = mCommissionRationItem?.staffProportionLimit
        tv_hotel_manager_groupLord.text = mCommissionRationItem?.groupProportionLimit
        mTvHotelManagerDesc.text =  mCommissionRationItem?.shopProportionLimit
        // When mCommissionRationItem is null every field and label starts empty instead of
        // failing.
        mEditHotel.setText(mCommissionRationItem?.dealerProportion)
        // Puts the cursor after the prefilled text, for example at index 2 for "15", so typing
        // appends; empty text gives index 0.
        mEditHotel.setSelection(mEditHotel.text.toString().length)
        mEditHotelManager.setText(mCommissionRationItem?.shopProportion)
        mEditHotelManager.setSelection(mEditHotelManager.text.toString().length)
        mEditHotelgroupLord.setText(mCommissionRationItem?.groupProportion)
        mEditHotelgroupLord.setSelection(mEditHotelgroupLord.text.toString().length)
        mEditHotelEmployee.setText(mCommissionRationItem?.staffProportion)
        mEditHotelEmployee.setSelection(mEditHotelEmployee.text.toString().length)
        // Type 3 hides both type hints and retitles the popup as cross-store commission; any other
        // type, including a null item, keeps the title and renames the save button to a change
        // request.
        if(mCommissionRationItem?.type == 3){
            mTvTypeInfo.visibility = View.GONE
            mTvTypeInfoMini.visibility = View.GONE
            mTvTitle.text = "跨店佣金比率"
        }else{
            mSaveModel.text = "发起修改申请"
        }
        mSettingCommission.setOnClickListener{
            // Types other than 3 are change requests and need a confirmation first
            if(mCommissionRationItem?.type != 3){
                XPopup.Builder(context)
                    .asConfirm("提示","确认申请修改搭售佣金"){ request(stateView) }
                    .show()
            }else{
                request(stateView)
            }
        }
        mImgClose.setOnClickListener { dismiss() }
    }

    /**
     * Values are read from the edit fields at click time and sent as the raw typed strings, while
     * dealerId and type come unchanged from the item.
     */
    private fun request(stateView: YsStateView) {
        val obj = JSONObject()
        obj["dealerId"] = mCommissionRationItem?.dealerId
        obj["type"] = mCommissionRationItem?.type
        obj["dealerProportion"] = mEditHotel.text.toString()
        obj["staffProportion"] = mEditHotelEmployee.text.toString()
        obj["shopProportion"] = mEditHotelManager.text.toString()
        obj["groupProportion"] = mEditHotelgroupLord.text.toString()
        // The applicant is the nickname of the user stored in preferences, read fresh on every
        // submit.
        obj["applicant"] = SPUtils.getUser(LibApp.getInstance()).nickname
        stateView.showLoading()
        RetrofitManager.create(RetrofitService::class.java).requestCommissionSave(obj)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : NoLoadingSubscribe<JSONObject>() {
                // Loading is cleared before dismiss, and submitResult runs last so the caller
                // reacts only after the popup has closed.
                override fun onResponse(t: JSONObject?) {
                    stateView.showContent()
                    ToastUtils.showShort("提交成功")
                    dismiss()
                    submitResult?.invoke()
                }
                // A failure only removes the loading state, leaving the popup open with the
                // entered values for another try.
                override fun onFailure(t: String?) {
                    stateView.showContent()
                }
            })
    }

    /**
     * Supplies the layout whose ids the lazy view fields above resolve against.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_set_ratio_tie_insale
}

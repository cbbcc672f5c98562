/*
 * A centred popup for editing one item's commission split: it fills four editable shares (hotel,
 * employee, manager, group lord) and their limit labels from mCommissionRationItem, lets the user
 * remove or re-add the hotel share, and posts the typed values to the server. The hotel row, the
 * delete link and the add link are shared state that the click handlers switch between two
 * layouts. On a successful save the popup dismisses itself and then invokes submitResult.
 */
package com.brivitia.invoicing.business.signedhotel.commission.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import java.math.BigDecimal

/**
 * When mCommissionRationItem is null, every label and field starts empty, the dealer check falls
 * to its else branch so the hotel row is shown, and dealerId is sent as null.
 */
class PullNewDialog(
    context: Context,
    private val mCommissionRationItem: CommissionRationItem?,
    val submitResult: (() -> Unit)? = null
) : CenterPopupView(context) {

    /**
     * Each view is looked up on first access, which in this class happens only inside onCreate and
     * its click handlers.
     */
    private val mSettingCommission: CardView by lazy { findViewById(R.id.setting_commission) }
    private val mTvDeleteHotelIdentity: TextView by lazy { findViewById(R.id.tv_delete_hotel_identity) }
    private val mTvAddHotelIdentity: TextView by lazy { findViewById(R.id.tv_add_hotel_identity) }
    private val tv_hotel_manager_groupLord: TextView by lazy { findViewById(R.id.tv_hotel_manager_groupLord) }
    private val mEditHotelgroupLord: EditText by lazy { findViewById(R.id.edit_hotel_groupLord) }
    private val mEditHotel: EditText by lazy { findViewById(R.id.edit_hotel) }
    private val mTvHotel: TextView by lazy { findViewById(R.id.tv_hotel) }
    private val mLlAddHotel: LinearLayout by lazy { findViewById(R.id.ll_add_hotel) }
    private val mEditHotelEmployee: EditText by lazy { findViewById(R.id.edit_hotel_employee) }
    private val mTvHotelEmployee: TextView by lazy { findViewById(R.id.tv_hotel_employee) }
    private val mEditHotelManager: EditText by lazy { findViewById(R.id.edit_hotel_manager) }
    private val mTvHotelManager: TextView by lazy { findViewById(R.id.tv_hotel_manager) }
    private val mImgClose: ImageView by lazy { findViewById(R.id.iv_close) }
    private val mTvHotelManagerDesc: TextView by lazy { findViewById(R.id.tv_hotel_manager_desc) }
    private val mTvHotelEmployeeDesc: TextView by lazy { findViewById(R.id.tv_hotel_employee_desc) }
    private val mTvHotelDesc: TextView by lazy { findViewById(R.id.tv_hotel_desc) }

    override fun getImplLayoutId(): Int = R.layout.dialog_set_radio_pull_new
    override fun onCreate() {
        super.onCreate()
        // The returned state view wraps the popup so the save request below can switch between a
        // loading state and the normal content.
        val view = YsStateView.inject(this)
        mTvHotelDesc.text = mCommissionRationItem?.dealerProportionLimit
        mTvHotelEmployeeDesc.text = mCommissionRationItem?.staffProportionLimit
        mTvHotelManagerDesc.text = mCommissionRationItem?.shopProportionLimit
        tv_hotel_manager_groupLord.text = mCommissionRationItem?.groupProportionLimit
        mEditHotelManager.setText(mCommissionRationItem?.shopProportion)
        mEditHotel.setText(mCommissionRationItem?.dealerProportion)
        mEditHotelEmployee.setText(mCommissionRationItem?.staffProportion)
        mEditHotelgroupLord.setText(mCommissionRationItem?.groupProportion)
        // Moves the cursor to the end of each prefilled value so typing appends to it instead of
        // inserting in front.
        mEditHotelManager.setSelection(mEditHotelManager.text.toString().length)
        mEditHotel.setSelection(mEditHotel.text.toString().length)
        mEditHotelEmployee.setSelection(mEditHotelEmployee.text.toString().length)
        mEditHotelgroupLord.setSelection(mEditHotelgroupLord.text.toString().length)
        // Only the exact string "0" hides the hotel row; for example "0.0" or an empty share still
        // shows the row and the delete link.
        if ("0" == mCommissionRationItem?.dealerProportion){
            mLlAddHotel.visibility = View.GONE
            mTvDeleteHotelIdentity.visibility = View.GONE
            mTvAddHotelIdentity.visibility = View.VISIBLE
        }else{
            mLlAddHotel.visibility = View.VISIBLE
            mTvDeleteHotelIdentity.visibility = View.VISIBLE
            mTvAddHotelIdentity.visibility = View.GONE
        }
        // Re-adding only reveals the row again; the hotel field keeps its current text, which is
        // "0" after a delete.
        mTvAddHotelIdentity.setOnClickListener {
            if (mLlAddHotel.visibility == View.GONE){
                mLlAddHotel.visibility = View.VISIBLE
                mTvDeleteHotelIdentity.visibility = View.VISIBLE
                mTvAddHotelIdentity.visibility = View.GONE
            }
        }

        // The confirmation is offered only while the hotel row is visible, so a hidden row cannot
        // be deleted twice from the same state.
        mTvDeleteHotelIdentity.setOnClickListener {
            if (mLlAddHotel.visibility == View.VISIBLE){
                XPopup.Builder(context)
                    .asConfirm("提示", "是否删除酒店分佣身份") {
                        // the hotel's share is moved to the manager before the hotel identity is removed
                        mEditHotelManager.setText(((mEditHotelManager.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO) + (mCommissionRationItem?.dealerProportion?.toBigDecimalOrNull() ?: BigDecimal.ZERO)).toPlainString())
                        // The amount added is the item's stored dealerProportion, not what is
                        // typed in the hotel field; for example manager 30 plus stored 20 gives
                        // 50. An empty or missing share counts as 0, and decimals add up as typed.
                        mEditHotelManager.setSelection(mEditHotelManager.text.toString().length)
                        mLlAddHotel.visibility = View.GONE
                        mTvDeleteHotelIdentity.visibility = View.GONE
                        mTvAddHotelIdentity.visibility = View.VISIBLE
                        // Clearing the hotel field to "0" means a save after the delete sends
                        // dealerProportion as "0".
                        mEditHotel.setText("0")
                    }
                    .show()

            }
        }

        // The body is built from the fields' current text as typed, with no range or sum check
        // here, so an empty field is sent as an empty string; type is always 1.
        mSettingCommission.setOnClickListener {
            val jsonObject = JSONObject()
            jsonObject["dealerId"] = mCommissionRationItem?.dealerId
            jsonObject["type"] = 1
            jsonObject["dealerProportion"] = mEditHotel.text.toString()
            jsonObject["staffProportion"] = mEditHotelEmployee.text.toString()
            jsonObject["shopProportion"] = mEditHotelManager.text.toString()
            // The applicant is the nickname of the user stored in preferences at the moment of
            // submitting.
            jsonObject["applicant"] = SPUtils.getUser(LibApp.getInstance()).nickname
            jsonObject["groupProportion"] = mEditHotelgroupLord.text.toString()
            // Both callbacks below return the state view to its content, so the loading state ends
            // whether the request succeeds or fails.
            view.showLoading()
            RetrofitManager.create(RetrofitService::class.java)
                .requestCommissionSave(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : NoLoadingSubscribe<JSONObject>() {
                    override fun onResponse(t: JSONObject) {
                        view.showContent()
                        ToastUtils.showShort("提交成功")
                        // The popup dismisses before submitResult runs, so the caller's refresh
                        // happens after the dialog is gone.
                        dismiss()
                        submitResult?.invoke()
                    }

                    // On failure the popup stays open with the user's edits kept, and no message
                    // is shown from this handler.
                    override fun onFailure(t: String) {
                        view.showContent()
                    }

                })

        }
        // Closing discards any edits without sending a request.
        mImgClose.setOnClickListener { dismiss() }
    }
}

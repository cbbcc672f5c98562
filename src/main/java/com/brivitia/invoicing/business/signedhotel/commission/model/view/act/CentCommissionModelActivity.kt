/*
 * Shows the commission mode switches for one dealer and lets the user toggle each one. initView
 * asks the presenter for the detail by dealerId, and responseDetail either binds one switch row
 * per item or shows the no-commission panel. Tapping a switch posts dealerId and the row's type.
 * Success reloads the whole detail, while failure rebinds the held list so the switches show the
 * last loaded states. position and list are the state shared between the tap handler and that
 * failure path.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.view.act

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.example.baselib.widget.TitleBar
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.commission.model.bean.CommissionDetail
import com.brivitia.invoicing.business.signedhotel.commission.model.bean.CommissionDetailItem
import com.brivitia.invoicing.business.signedhotel.commission.model.contract.CentCommissionModelContract
import com.brivitia.invoicing.business.signedhotel.commission.model.presenter.CentCommissionModelPresenter
import com.brivitia.invoicing.utils.ktx.bindData
import com.brivitia.invoicing.utils.ktx.divider
import com.brivitia.invoicing.utils.ktx.replaceData
import com.brivitia.invoicing.utils.ktx.vertical

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

class CentCommissionModelActivity :
    BaseMvpAppCompatActivity<CentCommissionModelContract.IPresenter>(),
    CentCommissionModelContract.IView {

    override fun getLayoutId(): Int = R.layout.activity_centcommissionmodel

    private val mRvModel: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_model)
    }
    var count = 0;

    // Filled from the intent extras by the ARouter injector
    @JvmField
    var dealerId = ""

    /**
     * Index of the last tapped row, set in the switch click handler.
     */
    var position = 0
    /**
     * Items from the last detail that had commission. It stays null until then, so a failure
     * before any such load does nothing.
     */
    var list: MutableList<CommissionDetailItem>? = null

    private val llNoCommission by lazy { findViewById<LinearLayout>(R.id.ll_no_commission) }
    private val hasCommission by lazy { findViewById<LinearLayout>(R.id.has_commission) }

    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)
        titleBar?.setBackgroundResource(R.drawable.bg_mine_sign)
        titleBar?.setTitle("设置酒店客房分佣模式")
        titleBar?.setTitleColor(Color.WHITE)
    }

    override fun initView() {
        super.initView()
        // Uses whatever dealerId holds at this point; with no injected value, that is the empty
        // string.
        presenter.requestStatusDetail(dealerId)

    }

    override fun responseDetail(detail: CommissionDetail) {
        // Reset before each load so that reloads recount from zero; statuses 1, 0, 1 give a count
        // of 2.
        count =0

        if (!detail.noCommission) {
            list = detail.list
            list!!.forEach {
                if (it.status == 1) {
                    count++
                }
            }
            mRvModel.vertical().divider().bindData(detail.list, R.layout.item_centcommissionmodel) {
                    holder, t, i ->

                holder.getView<TextView>(R.id.tv_name).text = t.typeName
                val switch = holder.getView<SwitchCompat>(R.id.sw_switch)
                switch.isChecked = (t.status == 1)
                // The switch flips on its own when tapped. The request carries only dealerId and
                // type, with no new status, and the row's real state comes from the reload on
                // success.
                switch.setOnClickListener {
                    val obj = JSONObject()
                    position = i
                    obj["dealerId"] = dealerId
                    obj["type"] = t.type
                    presenter.updateStatusDetail(obj)
                }
                holder.getView<TextView>(R.id.tv_desc).text = t.copywriting
            }
            hasCommission.visibility = View.VISIBLE
            llNoCommission.visibility = View.GONE
        }else{
            hasCommission.visibility = View.GONE
            llNoCommission.visibility = View.VISIBLE

        }
    }

    override fun responseDetailFail() {
               list?.let {
                   it[position]?.status
                   // Rebind the list so the switches show the unchanged states again
                   mRvModel.replaceData(it)
               }



    }

    override fun registerPresenter(): Class<out CentCommissionModelPresenter?>? {
        return CentCommissionModelPresenter::class.java
    }

    override fun isBlackTitleBar(): Boolean = true
    override fun updateStatusDetailSuccess(result: JSONObject) {
        presenter.requestStatusDetail(dealerId)
    }
}

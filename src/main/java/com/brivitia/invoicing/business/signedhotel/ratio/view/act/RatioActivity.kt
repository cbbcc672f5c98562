/*
 * Shows a dealer's member card commission ratios in a vertical RecyclerView. The dealerId extra is
 * injected through ARouter, and initView passes it to RatioPresenter. The presenter then calls
 * responseRationList, which binds one row per RationItem with a card title and a multi-line ratio
 * description.
 */
package com.brivitia.invoicing.business.signedhotel.ratio.view.act

import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baselib.widget.TitleBar
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.ratio.bean.RationItem
import com.brivitia.invoicing.business.signedhotel.ratio.bean.RationList
import com.brivitia.invoicing.business.signedhotel.ratio.contract.RatioContract
import com.brivitia.invoicing.business.signedhotel.ratio.presenter.RatioPresenter
import com.brivitia.invoicing.utils.ktx.bindData
import com.brivitia.invoicing.utils.ktx.vertical

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

/**
 *@describe 会员卡--佣金比例界面
 */
class RatioActivity : BaseMvpAppCompatActivity<RatioContract.IPresenter>(), RatioContract.IView {

    @Autowired(name = "dealerId")
    @JvmField
    var dealerId: String = ""

    /**
     * Resolved on first access instead of at construction.
     */
    private val mRvRatio: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_ratio)
    }

    override fun initCommonTitleBar(titleBar: TitleBar) {
        super.initCommonTitleBar(titleBar)
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign)
        titleBar.setTitle("会员卡佣金比率")
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ratio_tie_insale
    }

    override fun registerPresenter(): Class<RatioPresenter> {
        return RatioPresenter::class.java
    }

    override fun initView() {
        super.initView()
        // dealerId is never null, so the request is always sent, with an empty id when no extra
        // was injected.
        dealerId?.let { presenter.requestRationList(it) }
    }

    override fun responseRationList(ration: RationList) {
        mRvRatio.vertical()
            .bindData<RationItem>(ration, R.layout.ratio_dialog_item) { holder, t, _ ->
                val tvDesc = holder.getView<TextView>(R.id.tv_desc)
                val tvTitle = holder.getView<TextView>(R.id.tv_name)
                // A card name of "500" shows as "500元卡". An empty or null name clears the title,
                // so a recycled row keeps no old text.
                if (!TextUtils.isEmpty(t.cardName)) {
                    tvTitle.text = "${t.cardName}元卡"
                } else {
                    tvTitle.text = ""
                }
                // Each non-empty ratio string gets its own line, in this order: dealer, staff,
                // shop, group, main, vice. With only the dealer and staff strings set, the text is
                // "dealer\nstaff\n".
                val buffer = StringBuffer()
                if (!TextUtils.isEmpty(t.dealerProportionStr)) {
                    buffer.append("${t.dealerProportionStr}\n")
                }
                if (!TextUtils.isEmpty(t.staffProportionStr)) {
                    buffer.append("${t.staffProportionStr}\n")
                }
                if (!TextUtils.isEmpty(t.shopProportionStr)) {
                    buffer.append("${t.shopProportionStr}\n")
                }
                if (!TextUtils.isEmpty(t.groupProportionStr)) {
                    buffer.append("${t.groupProportionStr}\n")
                }
                if (!TextUtils.isEmpty(t.mainPercentStr)) {
                    buffer.append("${t.mainPercentStr}\n")
                }
                if (!TextUtils.isEmpty(t.vicePercentStr)) {
                    // The vice string is the only one appended without a trailing newline.
                    buffer.append("${t.vicePercentStr}")
                }
                tvDesc.text = buffer
            }
    }
}

/*
 * Shows a centered popup with the review record of a commission ratio. It is built from a
 * CommissionRationItem's dealerId and type. On creation it shows a loading state and requests the
 * record, then fills the status views when the response arrives. The view fields are lazy lookups,
 * so they are only resolved once the popup's layout exists in onCreate.
 */
package com.brivitia.invoicing.business.signedhotel.commission.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.example.baselib.state.YsStateView
import com.example.baselib.subscriber.NoLoadingSubscribe
import com.lxj.xpopup.core.CenterPopupView
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRationItem
import com.brivitia.invoicing.net.RetrofitService

class ReviewDetailsDialog(context: Context, val mCommissionRation: CommissionRationItem) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_review_details
    }

    override fun onCreate() {
        super.onCreate()
        // Wraps this popup in a state view so a loading indicator covers the content until the
        // request either succeeds or fails.
        val view = YsStateView.inject(this)
        view.showLoading()
        // The type is sent as a string, so a numeric type of 2 goes out as "2".
        RetrofitManager.create(RetrofitService::class.java).requestCommissionRecord(mCommissionRation.dealerId, mCommissionRation.type.toString())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : NoLoadingSubscribe<CommissionRationItem>() {
                override fun onResponse(t: CommissionRationItem) {
                    view.showContent()
                    // Only non-empty proportions get a line, so with dealer "10", staff "5" and
                    // the rest empty the text is two lines ending in "10%" and "5%".
                    val sbDesc = StringBuffer()
                    if (!TextUtils.isEmpty(t.dealerProportion)) {
                        sbDesc.append("酒       店：" + t.dealerProportion + "%\n")
                    }
                    if (!TextUtils.isEmpty(t.staffProportion)) {
                        sbDesc.append("酒店员工：" + t.staffProportion + "%\n")
                    }
                    if (!TextUtils.isEmpty(t.shopProportion)) {
                        sbDesc.append("招商经理：" + t.shopProportion + "%\n")
                    }
                    if (!TextUtils.isEmpty(t.groupProportion)) {
                        sbDesc.append("集团主：" + t.groupProportion + "%")
                    }
                    tvStatusDesc.text = sbDesc
                    tvStatus.setText(t.statusName)
                    // 1: in review, 2: approved, 3: rejected
                    when (t.status) {
                        1 -> {
                            tvStatus.setTextColor(Color.parseColor("#0296F8"))
                            imgStatus.setImageResource(R.drawable.status_inreview)
                        }
                        2 -> {
                            tvStatus.setTextColor(Color.parseColor("#24AF52"))
                            imgStatus.setImageResource(R.drawable.through)
                        }
                        3 -> {
                            tvStatus.setTextColor(Color.parseColor("#EC3D30"))
                            imgStatus.setImageResource(R.drawable.rejected)
                        }
                    }
                }

                // On failure the loading state is dropped and the views keep their unfilled layout
                // values; no message is shown.
                override fun onFailure(msg: String) {
                    view.showContent()
                }
            })

        imgClose.setOnClickListener { dismiss() }
    }

    /**
     * Each lookup runs on first access, which happens only after onCreate has the layout in place.
     */
    private val tvStatusDesc by lazy {
        findViewById<TextView>(R.id.tv_status_desc)
    }
    private val tvStatus by lazy {
        findViewById<TextView>(R.id.tv_status)
    }
    private val imgStatus by lazy {
        findViewById<ImageView>(R.id.img_status)
    }
    private val imgClose by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }
}

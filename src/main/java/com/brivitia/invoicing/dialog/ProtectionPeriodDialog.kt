/*
 * Shows a centered popup that tells the user their signed region and the days left in its
 * protection period, both read from the ProtectionPeriodBean passed in. Each of the two card
 * buttons sends an update request carrying a different sign value. Only a successful response
 * calls SPUtils.setProtection and closes the popup. A failure leaves it open, so either card can
 * be tapped again.
 */
package com.brivitia.invoicing.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SpanUtils
import com.example.baselib.net.RetrofitManager
import com.example.baselib.rx.RxSchedulers
import com.example.baselib.subscriber.NoLoadingSubscribe
import com.example.baselib.utils.utils.SPUtils
import com.lxj.xpopup.core.CenterPopupView
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.home.bean.ProtectionPeriodBean
import com.brivitia.invoicing.net.RetrofitService

/**
 * 1. 描述： 中间显示的弹窗
 **/
class ProtectionPeriodDialog(context: Context, protectionPeriodBean: ProtectionPeriodBean) :
    CenterPopupView(context) {


    /**
     * Kept for the SPUtils call made after the network response.
     */
    private val mContext = context
    private val mProtectionPeriodBean = protectionPeriodBean

    private val mTvInfo: TextView by lazy { findViewById<TextView>(R.id.mTvInfo) }
    private val mTvNum: TextView by lazy { findViewById<TextView>(R.id.mTvNum) }
    private val mCvLeft: CardView by lazy { findViewById<CardView>(R.id.mCvLeft) }
    private val mCvRight: CardView by lazy { findViewById<CardView>(R.id.mCvRight) }

    protected override fun onCreate() {
        super.onCreate()
        // The left card sends sign 1 and the right card sends sign 2.
        mCvLeft.setOnClickListener { onRequest(1) }
        mCvRight.setOnClickListener { onRequest(2) }
        SpanUtils.with(mTvInfo)
            .append("欢迎您加入示例平台,您的签约区域是")
            .append(mProtectionPeriodBean.province + "/" + mProtectionPeriodBean.city + "/" + mProtectionPeriodBean.area)
            .setForegroundColor(Color.parseColor("#fffe1142"))
            .append("您所在的签约区域在未来90日内处于区域保护期内,保护期内其他区域的招商经理无法签约您当前区域范围内的酒店。")
            .create()
        SpanUtils.with(mTvNum)
            .append("当前保护期剩余")
            .append(mProtectionPeriodBean.leftDays.toString())
            .setForegroundColor(Color.parseColor("#fffe1142"))
            .setFontSize(20, true)
            .append("日")
            .create()
    }

    private fun onRequest(sign: Int) {
        // The request body holds the single sign entry.
        val map = linkedMapOf<String, Any>()
        map["sign"] = sign
        RetrofitManager.create(RetrofitService::class.java).getUpdateSign(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : NoLoadingSubscribe<JSONObject>() {
                // The response body is ignored, so a null JSONObject still counts as success.
                override fun onResponse(t: JSONObject?) {
                    SPUtils.setProtection(mContext)
                    dismiss()
                }

                // Errors are swallowed: nothing is shown and the popup stays up.
                override fun onFailure(t: String) {
                }
            })

    }

    protected override fun getImplLayoutId(): Int {
        return R.layout.dialog_protection_period
    }
}

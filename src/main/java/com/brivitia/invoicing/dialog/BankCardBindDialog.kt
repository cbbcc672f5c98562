/*
 * Shows a centered popup with two styled notice lines about a payment system upgrade and the need
 * to rebind a bank card, plus a six-second countdown. onCreate styles the text and starts the
 * timer. Each tick writes the remaining seconds into the countdown view. When the timer finishes,
 * that view becomes a button that dismisses the popup. Both onDismiss and onDestroy cancel and
 * drop the timer.
 */
package com.brivitia.invoicing.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.brivitia.invoicing.R
import com.brivitia.invoicing.utils.CountDownUtil

/**
 * 1. 描述： 中间显示的弹窗
 **/
class BankCardBindDialog(context: Context) : CenterPopupView(context) {

    /**
     * These views are looked up lazily on first access, so the lookup only happens once onCreate
     * uses them.
     */
    private val mCountDownText: TextView by lazy { findViewById<TextView>(R.id.tv_countdown) }
    private val mLine1Text: TextView by lazy { findViewById<TextView>(R.id.tv_line1_text) }
    private val mLine2Text: TextView by lazy { findViewById<TextView>(R.id.tv_line2_text) }

    /**
     * This is null until onCreate runs and again after dismiss or destroy.
     */
    private var mCountDownUtil: CountDownUtil? = null

    protected override fun onCreate() {
        super.onCreate()
        // SpanUtils applies setForegroundColor only to the most recent append, so only the second
        // sentence is red.
        SpanUtils.with(mLine1Text)
            .append("现已升级支付系统，")
            .append("预计打款效率比之前快3个工作日左右。")
            .setForegroundColor(Color.RED)
            .create()
        // setBold likewise affects only the middle segment.
        SpanUtils.with(mLine2Text)
            .append("由于系统升级，需要您在提现前，")
            .append("重新按照要求完成银行卡的绑定。")
            .setBold()
            .append("请您谅解。")
            .create()
        mCountDownUtil = CountDownUtil.getCountDownTimer()
            .setMillisInFuture(6000).setCountDownInterval(1000)
            .setTickDelegate {
                // Whole seconds left: 5400 ms gives "5s". Anything under 1000 ms gives 0, which is
                // skipped, so "0s" never shows.
                val time = it/1000
                if (time >=1) {
                    mCountDownText.text = time.toString() + "s"
                }
            }
            .setFinishDelegate {
                mCountDownText.text = "我知道了"
                mCountDownText.setBackgroundResource(R.drawable.bank_card_bind_dialog_countdown_over_bg)
                // The dismiss click is only attached after the countdown ends, so tapping this
                // view earlier does nothing.
                mCountDownText.setOnClickListener { dismiss() }
            }
        mCountDownUtil?.start()
    }

    protected override fun onDismiss() {
        super.onDismiss()
        // The safe call makes a second cancel, from destroy after dismiss, a no-op.
        mCountDownUtil?.cancel()
        mCountDownUtil = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownUtil?.cancel()
        mCountDownUtil = null
    }


    protected override fun getImplLayoutId(): Int {
        return R.layout.bank_card_bind_dialog
    }
}

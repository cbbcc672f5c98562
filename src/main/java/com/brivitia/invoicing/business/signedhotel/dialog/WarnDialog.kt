/*
 * Centered XPopup dialog that shows one message and closes when tv_know is tapped.
 */
package com.brivitia.invoicing.business.signedhotel.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.brivitia.invoicing.R

class WarnDialog(context: Context, var message:String) : CenterPopupView(context) {
    private val mTvMessage by lazy {
        findViewById<TextView>(R.id.tv_message)
    }
    private val mTvKnow by lazy {
        findViewById<TextView>(R.id.tv_know)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_warn

    override fun onCreate() {
        super.onCreate()
        // message is read only here, so changing it after the dialog is created does not change
        // the shown text.
        mTvMessage.text = message
        mTvKnow?.setOnClickListener {
            dismiss()
        }
    }
}

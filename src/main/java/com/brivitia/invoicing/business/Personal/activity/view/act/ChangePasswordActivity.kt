/*
 * Shows the change password form: tapping the card button packs the two text fields into a map and
 * sends it through ChangePasswordPresenter. The activity closes itself when the presenter calls
 * resultModifyPassword, and the message passed in is not shown.
 */
package com.brivitia.invoicing.business.Personal.activity.view.act

import android.widget.EditText

import androidx.cardview.widget.CardView

import com.example.baselib.widget.TitleBar
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.Personal.activity.contract.ChangePasswordContract
import com.brivitia.invoicing.business.Personal.activity.presenter.ChangePasswordPresenter

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

class ChangePasswordActivity : BaseMvpAppCompatActivity<ChangePasswordContract.IPresenter>(), ChangePasswordContract.IView {
    override fun getLayoutId(): Int {
        return R.layout.activity_changepassword
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }

    private val edittextPassword: EditText by lazy { findViewById<EditText>(R.id.edittext_password) }
    private val edittextNewPassword: EditText by lazy { findViewById<EditText>(R.id.edittext_new_password) }
    private val mCvButton: CardView by lazy { findViewById<CardView>(R.id.mCvButton) }

    override fun registerPresenter(): Class<out ChangePasswordContract.IPresenter>? {
        return ChangePasswordPresenter::class.java
    }


    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)
        titleBar?.setTitle("修改密码")
        titleBar?.setBackgroundResource(R.drawable.bg_mine_person)
    }

    override fun initView() {
        super.initView()
        mCvButton.setOnClickListener {
            // Nothing is checked before sending: empty or differing entries are sent exactly as
            // typed.
            val requestBodyMap = mutableMapOf<String, Any>()
            // The first field maps to "password" and the second to "confirm_password"; the map
            // holds only these two keys.
            requestBodyMap["password"] = edittextPassword.text.toString()
            requestBodyMap["confirm_password"] = edittextNewPassword.text.toString()
            presenter.requestModifyPassword(requestBodyMap)
        }
    }

    override fun resultModifyPassword(message: String?) {
        // Finishing returns to the previous screen.
        finish()
    }
}

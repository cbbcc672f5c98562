/*
 * Shows the account cancellation screen: the title names the mobile injected by ARouter, and
 * tapping the confirm row asks CancellationAccountPresenter to cancel. Once the presenter reports
 * a response code, the activity overwrites the stored user with an empty UserBean, clears the
 * authorization token and routes to the password login page in a fresh task.
 */
package com.brivitia.invoicing.business.Personal.activity.view.act

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.example.baselib.bean.UserBean
import com.example.baselib.utils.utils.SPUtils
import com.example.baselib.utils.utils.TokenUtils
import com.example.baselib.widget.TitleBar
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.Personal.activity.contract.CancellationAccountContract
import com.brivitia.invoicing.business.Personal.activity.presenter.CancellationAccountPresenter

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

/**
 * 注销账号
 */
class CancellationAccountActivity : BaseMvpAppCompatActivity<CancellationAccountContract.IPresenter>(), CancellationAccountContract.IView{

    @JvmField
    var mobile : String ?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }

    private val mTitleTv : TextView by lazy { findViewById<TextView>(R.id.title_Tv) }
    private val mLlConfirm : LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_confirm) }

    override fun registerPresenter(): Class<out CancellationAccountContract.IPresenter>? {
        return CancellationAccountPresenter::class.java
    }


    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)
        titleBar?.setTitle("注销账号")
        titleBar?.setBackgroundResource(R.drawable.bg_mine_person)
    }

    override fun initView() {
        super.initView()
        mTitleTv.text = "您即将注销$mobile"+"在进销存的账号"
        mLlConfirm.setOnClickListener {
            presenter.getCancellationAccount()
        }
    }

    override fun getCancellationAccount(message: String?) {
        val userBean = UserBean()
        SPUtils.putUser(applicationContext, userBean)
        TokenUtils.getInstance().clearAuthorization()
        ARouter.getInstance().build("/login/PswLogin")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .greenChannel()
            .navigation()
    }

}

/*
 * Lets the user pick one of several joint accounts and switch the logged-in session to it.
 * initView asks the presenter for the account list and wires the confirm button. The presenter
 * answers through getJointAccount, which binds the rows; a tap on a row records its id and
 * position. Confirm then sends that id, and getSwitchLogin receives the new login data. The tap
 * listener writes login_account_id and the confirm button reads it, so nothing is sent until a row
 * has been tapped. After the switch, the stored user and token are rebuilt, the main screen opens,
 * two events are posted and this screen closes.
 */
package com.brivitia.invoicing.business.Personal.activity.view.act

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.baselib.bean.UserBean
import com.example.baselib.event.Message
import com.example.baselib.utils.utils.SPUtils
import com.example.baselib.utils.utils.TokenUtils
import com.example.baselib.widget.TitleBar
import com.mpaas.mas.adapter.api.MPLogger
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.Personal.activity.contract.SwitchAccountContract
import com.brivitia.invoicing.business.Personal.activity.presenter.SwitchAccountPresenter
import com.brivitia.invoicing.business.Personal.bean.AccountBean
import com.brivitia.invoicing.login.bean.VerificationMobileLoginBean
import com.brivitia.invoicing.utils.ktx.bindData
import com.brivitia.invoicing.utils.ktx.vertical

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

import org.greenrobot.eventbus.EventBus

class SwitchAccountActivity : BaseMvpAppCompatActivity<SwitchAccountContract.IPresenter>(), SwitchAccountContract.IView {
    private val mRvAccount: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_switch) }
    private val mLlConfirm: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_confirm) }
    /**
     * Adapter position of the tapped row. The starting -1 matches no index, so no row shows the
     * selection mark until a tap. A null value is treated the same way when rows are bound.
     */
    private var clickOn: Int? = -1
    /**
     * Stays empty until a row is tapped. The confirm listener compares against it to refuse a
     * switch with no account chosen.
     */
    private var login_account_id: String= ""

    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)
        titleBar?.setTitle("切换账号")
        titleBar?.setBackgroundResource(R.drawable.bg_mine_person)
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }


    override fun registerPresenter(): Class<SwitchAccountPresenter> {
        return SwitchAccountPresenter::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switchaccount
    }

    override fun initView() {
        super.initView()
        presenter.getJointAccount()
        mLlConfirm.setOnClickListener {
            if ("" == login_account_id){
                ToastUtils.showShort("请选择要切换的账号")
                return@setOnClickListener
            }
            val map = LinkedHashMap<String, String>()
            map["login_account_id"] = login_account_id
            presenter.getSwitchLogin(map)
        }
    }

    override fun getJointAccount(t: AccountBean) {
        // Two separate marks are set per row: iv_checked follows the server's checked flag ("1"
        // shows it), while iv_selected follows clickOn. For example, after a tap on row 2, only
        // index 2 shows iv_selected, whatever the checked flags say.
        mRvAccount.vertical().bindData(t.joint_account,R.layout.item_switch){ itemView, t,index ->
            itemView.getView<TextView>(R.id.tv_identity).text = t.identity
            itemView.getView<TextView>(R.id.tv_mobile).text = t.mobile
            val iv_selected = itemView.getView<ImageView>(R.id.iv_selected)
            val iv_checked = itemView.getView<ImageView>(R.id.iv_checked)
            if ("1" == t.checked){
                iv_checked.visibility = View.VISIBLE
            }else{
                iv_checked.visibility = View.GONE
            }
            if (clickOn == null || clickOn != index) {
                iv_selected.visibility = View.INVISIBLE
            }else {
                iv_selected.visibility = View.VISIBLE
            }

        }
        (mRvAccount.adapter as BaseQuickAdapter<*, *>).setOnItemClickListener { adapter, view, position ->
            login_account_id = t.joint_account[position].id
            // The same position indexes t.joint_account for the id and becomes clickOn.
            // notifyDataSetChanged then rebinds every row, so the mark moves off the previous row.
            clickOn = position
            mLlConfirm.setBackgroundResource(R.drawable.shape_unreads)
            (mRvAccount.adapter as BaseQuickAdapter<*, *>).notifyDataSetChanged()
        }
    }

    /**
     * The old user and authorization are cleared before the new user is saved. initAuthorization
     * and the userId passed to MPLogger come only after putUser(t). is_join_agent is written only
     * when non-empty; otherwise this method leaves that key untouched.
     */
    override fun getSwitchLogin(t: VerificationMobileLoginBean) {
        // Reset the stored user and token before saving the switched account
        SPUtils.putUser(this, UserBean())
        TokenUtils.getInstance().clearAuthorization()
        SPUtils.putParam(this, "user_type", t.identity)
        if (!TextUtils.isEmpty(t.is_join_agent)) {
            SPUtils.putParam(this, "is_join_agent", t.is_join_agent)
        }


        SPUtils.putUser(this, t)
        TokenUtils.getInstance().initAuthorization()

        MPLogger.setUserId(TokenUtils.getInstance().userId)
        MPLogger.reportUserLogin(TokenUtils.getInstance().userId)

        ARouter.getInstance().build("/main/mainApp")
            .greenChannel()
            .navigation()
        // Both events are posted after navigation starts and before this screen finishes.
        EventBus.getDefault().post(Message("LOGIN"))
        EventBus.getDefault().post(Message("SWITCH_ACCOUNT"))
        finish()

    }


}

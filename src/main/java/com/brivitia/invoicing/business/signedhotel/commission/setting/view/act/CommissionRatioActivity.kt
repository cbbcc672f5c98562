/*
 * Shows a dealer's commission settings as a list of cards and opens dialogs or other screens to
 * change them. The ARouter injector in this package reads dealerId, status, address and hotelId
 * from the launching intent. initView loads the list for dealerId through the presenter, and each
 * later reload, whether from a swipe or a settings dialog's callback, sends the same request. The
 * presenter answers with responseCommissionRationList, which rebinds the list and stops the
 * spinner, or with responseCommissionRationFail, which only stops it.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.view.act

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.example.baselib.widget.TitleBar
import com.lxj.xpopup.XPopup
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.commission.dialog.PullNewDialog
import com.brivitia.invoicing.business.signedhotel.commission.dialog.ReviewDetailsDialog
import com.brivitia.invoicing.business.signedhotel.commission.dialog.SetRatioDialog
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRation
import com.brivitia.invoicing.business.signedhotel.commission.setting.bean.CommissionRationItem
import com.brivitia.invoicing.business.signedhotel.commission.setting.contract.CommissionRatioContract
import com.brivitia.invoicing.business.signedhotel.commission.setting.presenter.CommissionRatioPresenter
import com.brivitia.invoicing.utils.ktx.bindData
import com.brivitia.invoicing.utils.ktx.vertical

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

class CommissionRatioActivity : BaseMvpAppCompatActivity<CommissionRatioContract.IPresenter>(), CommissionRatioContract.IView {

    private val mRvCommission:RecyclerView by lazy {
        findViewById(R.id.rv_commission)
    }

    private val mSwipeRefreshLayout :SwipeRefreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    }

    private val mTvSettingCommission:TextView by lazy {
        findViewById<TextView>(R.id.tv_setting_commission)
    }

    private val mTvCross:TextView by lazy {
        findViewById<TextView>(R.id.mTvCross)
    }

    private val mTvRatio:TextView by lazy {
        findViewById<TextView>(R.id.mTvRatio)
    }

    /**
     * This is sent with each list request and passed to all three linked screens. While it is
     * null, no request is made and null is passed as the extra. The default empty string does go
     * out as the id.
     */
    @JvmField
    var dealerId:String ? = ""

    /**
     * Only the value 2 shows mTvCross. The value is also forwarded to the commission-rate screen.
     */
    @JvmField
    var status:Int = 0

    /**
     * address and hotelId are only forwarded to SettingCommissionRateActivity.
     */
    @JvmField
    var address = ""

    @JvmField
    var hotelId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_commissionratio
    }

    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)
        titleBar?.setBackgroundResource(R.drawable.bg_mine_sign)
        titleBar?.setTitle("设置酒店客房佣金配置")
        titleBar?.setTitleColor(Color.WHITE)
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()

        // A swipe repeats the initial request, and both response callbacks set isRefreshing back
        // to false.
        mSwipeRefreshLayout.setOnRefreshListener {
            dealerId?.let {
                presenter.requestCommissionRationList(it)
            }
        }

        // This is the first load; the list stays empty until the presenter answers.
        dealerId?.let {
            presenter.requestCommissionRationList(it)
        }

        // Only dealerId goes to the commission-model screen.
        mTvSettingCommission.setOnClickListener {
            ARouter.getInstance()
                .build("/signed/hotel/CentCommissionModelActivity")
                .withString("dealerId",dealerId)
                .navigation()
        }

        // Only status 2 shows the cross link; any other value, including the default 0, hides it.
        if (status == 2){
            mTvCross.visibility = View.VISIBLE
        } else{
            mTvCross.visibility = View.GONE
        }


        // Passes all four injected values on to the target screen.
        mTvCross.setOnClickListener {
            ARouter.getInstance()
                .build("/signed/hotel/SettingCommissionRateActivity")
                .withString("address",address)
                .withString("dealerId",dealerId)
                .withInt("status",status)
                .withString("hotelId",hotelId)
                .navigation()
        }

        // Only dealerId goes to the ratio screen.
        mTvRatio.setOnClickListener {
            ARouter.getInstance()
                .build("/signed/hotel/RatioActivity")
                .withString("dealerId",dealerId)
                .navigation()
        }
    }

    /**
     * Rebinds the whole list from the response, so after a dialog-triggered reload every row is
     * filled again. The lambda fills one row from item t each time a row is bound.
     */
    override fun responseCommissionRationList(commissionRation: CommissionRation) {
        mSwipeRefreshLayout.isRefreshing = false
        mRvCommission.vertical().bindData<CommissionRationItem>(commissionRation,R.layout.item_commissionratio){ holder, t, _ ->
            val settingCommission = holder.getView<CardView>(R.id.setting_commission)
            val reviewDetail = holder.getView<TextView>(R.id.review_detail)
            val typeName = holder.getView<TextView>(R.id.tv_type_name)
            val desc = holder.getView<TextView>(R.id.tv_desc)


            // type 2 has no settings entry
            if (t.type == 2){
                // Both branches set visibility because a recycled row keeps the state of the item
                // it showed before.
                settingCommission.visibility = View.GONE
            } else{
                settingCommission.visibility = View.VISIBLE
            }

            // A statusName of "X" shows as "X>"; an empty or null name shows nothing.
            reviewDetail.text = if (TextUtils.isEmpty(t.statusName)) "" else t.statusName + ">"

            // Statuses 1, 2 and 3 each get a colour. A null or other status leaves the text colour
            // unchanged.
            t.status?.let {
                when(it){
                    1 ->{
                        reviewDetail.setTextColor(Color.parseColor("#0296F8"))
                    }

                    2 ->{
                        reviewDetail.setTextColor(Color.parseColor("#24AF52"))
                    }

                    3 ->{
                        reviewDetail.setTextColor(Color.parseColor("#EC3D30"))
                    }
                }
            }


            typeName.text = t.typeName

            // Joins the non-empty proportion texts, one per line, in dealer, staff, shop, group
            // order. Example: dealer "A" and group "D" give "A\nD", while dealer "A" alone gives
            // "A\n" with a trailing break.
            val sbBuffer = StringBuffer()
            if (!TextUtils.isEmpty(t.dealerProportionStr)){
                sbBuffer.append(t.dealerProportionStr+"\n")
            }

            if (!TextUtils.isEmpty(t.staffProportionStr)){
                sbBuffer.append(t.staffProportionStr+"\n")
            }

            if (!TextUtils.isEmpty(t.shopProportionStr)){
                sbBuffer.append(t.shopProportionStr+"\n")
            }

            if (!TextUtils.isEmpty(t.groupProportionStr)){
                sbBuffer.append(t.groupProportionStr)
            }

            desc.text = sbBuffer

            // The details dialog gets this row's item t itself.
            reviewDetail.setOnClickListener {
                XPopup.Builder(activity).asCustom(ReviewDetailsDialog(activity,t)).show()
            }

            // Types 2 and 3 open SetRatioDialog and type 1 opens PullNewDialog; any other type
            // does nothing. Each dialog's callback reloads the list for dealerId.
            settingCommission.setOnClickListener {
                when(t.type){
                    2 ->{
                        // Touching outside does not dismiss the dialog, and it is not moved up for
                        // the keyboard.
                        XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .moveUpToKeyboard(false)
                            .asCustom(SetRatioDialog(activity,t){
                                dealerId?.let {
                                    presenter.requestCommissionRationList(it)
                                }
                            })
                            .show()
                    }

                    1 ->{
                        XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .moveUpToKeyboard(false)
                            .asCustom(PullNewDialog(activity,t){
                                dealerId?.let {
                                    presenter.requestCommissionRationList(it)
                                }
                            })
                            .show()
                    }

                    3 ->{
                        XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .moveUpToKeyboard(false)
                            .asCustom(SetRatioDialog(activity,t){
                                dealerId?.let {
                                    presenter.requestCommissionRationList(it)
                                }
                            })
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Ends the refresh spinner when the list could not be loaded; the rows shown stay.
     */
    override fun responseCommissionRationFail() {
        mSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Names CommissionRatioPresenter as the class behind the presenter property used throughout.
     */
    override fun registerPresenter(): Class<CommissionRatioPresenter> {
        return CommissionRatioPresenter::class.java
    }
}

/*
 * Shows a paged staff list with pull-to-refresh and load-more, above a row of four summary tiles.
 * onResume, the refresh gesture and the adapter's load-more callback each set page and then ask
 * the presenter for data through createRequest, which writes page and pageSize into one shared
 * JSONObject. The presenter answers through responseStaffList or responseStaffListFail, which read
 * that same page field to decide whether to replace or append rows and whether to rebuild the
 * tiles. Row buttons and the title-bar action open other screens by ARouter path.
 */
package com.brivitia.invoicing.business.staff.list.view.act

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.baselib.utils.utils.EmptyView
import com.example.baselib.widget.TitleBar
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.staff.list.bean.Staff
import com.brivitia.invoicing.business.staff.list.bean.StaffList
import com.brivitia.invoicing.business.staff.list.contract.StaffListContract
import com.brivitia.invoicing.business.staff.list.presenter.StaffListPresenter
import com.brivitia.invoicing.utils.ktx.bindData
import com.brivitia.invoicing.utils.ktx.scrollTop
import com.brivitia.invoicing.utils.ktx.updateData
import com.brivitia.invoicing.utils.ktx.vertical

import mvp.ljb.kt.act.BaseMvpAppCompatActivity

class StaffListActivity : BaseMvpAppCompatActivity<StaffListContract.IPresenter>(), StaffListContract.IView, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * The single request body used for every call. createRequest creates it on first use, and
     * onResume checks whether it is null to tell the first load from later ones.
     */
    var mJsonObject: JSONObject? = null

    private val mRvStaffList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_staff_list) }

    private val mSwipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }

    private val mLlTopStatistics: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_top_statistics) }

    /**
     * The 1-based page of the latest request. It is changed before each request and read again
     * when the response arrives, so it must still match the page that was asked for.
     */
    var page = 1

    /**
     * Sent with each request, and also used as the threshold: a page with fewer rows than this is
     * taken as the last one.
     */
    val pageSize = 10


    override fun getLayoutId(): Int {
        return R.layout.activity_stafflist
    }

    override fun isBlackTitleBar() = true

    override fun initCommonTitleBar(titleBar: TitleBar?) {
        super.initCommonTitleBar(titleBar)

        titleBar?.setBackgroundResource(R.drawable.bg_mine_sign)
        titleBar?.setTitle("员工管理")
        titleBar?.setTitleColor(Color.WHITE)
        titleBar?.setActionTextColor(Color.WHITE)
        titleBar?.addAction(object : TitleBar.TextAction("新增员工") {
            override fun performAction(view: View) {
                // The add screen opens with no extras; the new row appears because onResume
                // reloads from page 1.
                ARouter.getInstance().build("/staff/addActivity").navigation()
            }
        })


    }


    override fun initView() {
        super.initView()

        // A refresh restarts at page 1, so the response clears the old rows and rebuilds the
        // tiles.
        mSwipeRefreshLayout.setOnRefreshListener {
            page = 1
            presenter.getStaffList(createRequest(), false)
        }

        // Binds each row and wires its two buttons. The edit button passes the staff id to the
        // modify screen. The list button passes the same id, plus a label built from the name, to
        // the signed-hotel screen.
        mRvStaffList.vertical().bindData(ArrayList<StaffList>(), R.layout.item_staff) { holder: BaseViewHolder, t: StaffList, i: Int ->

            holder.setText(R.id.tv_starting_time, "开号时间：" + t.create_time)
            holder.setText(R.id.tv_staff_state, t.statusTitle)

            val tvStaffState = holder.getView<TextView>(R.id.tv_staff_state);
            // A status of exactly "1" gets the first colour. Any other value, null included, gets
            // the second.
            if (t.status == "1") {
                tvStaffState.setTextColor(Color.parseColor("#08C608"))
            } else {
                tvStaffState.setTextColor(Color.parseColor("#FF6000"))
            }

            holder.setText(R.id.tv_left_info, "员工姓名：" + t.name + " \n联系电话：" + t.mobile)
            SpanUtils.with(holder.getView<TextView>(R.id.tv_right_info))
                    .append("待审核酒店数：" + t.countStatus2 + "家 \n")
                    .append("驳回酒店数：" + t.countStatus3 + "家\n")
                    .append("累计签约酒店数\t：" + t.countStatus5 + "家")
                    .setBold()
                    .create()

            holder.getView<TextView>(R.id.tv_edit_staff).setOnClickListener {

                ARouter.getInstance().build("/staff/modifyActivity").withString("id", t.id).navigation()
            }

            holder.getView<TextView>(R.id.tv_staff_list).setOnClickListener {
                ARouter.getInstance()
                        .build("/signed/hotel/activity")
                        .withString("contractorId", t.id)
                        .withString("contractorName", "签约人：" + t.name)
                        .navigation()
            }
        }

        (mRvStaffList.adapter as BaseQuickAdapter<*, *>).setOnLoadMoreListener(this, mRvStaffList)


    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads from page 1. Rows changed in the add or modify
        // screens show without a manual refresh.
        page = 1
        if (mJsonObject != null) {
            presenter.getStaffList(createRequest(), false)
        } else {
            // The flag is true only while no request object exists yet, which is normally the
            // first resume. Every later call passes false.
            presenter.getStaffList(createRequest(), true)
        }
    }

    override fun responseStaffList(staffList: Staff) {

        // The spinner is stopped for every response, whether it came from a refresh or not.
        mSwipeRefreshLayout.isRefreshing = false

        // A page-1 response replaces the rows instead of appending to them.
        if (page == 1) {
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).data.clear()
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).setNewData(ArrayList())
        }

        // Example with pageSize 10. Page 1 returns 10 rows, which are appended, and load-more
        // stays on. Page 2 returns 4 rows, which are appended, and load-more ends. An empty page
        // after the first just ends load-more.
        if (staffList.list?.isEmpty() == true && page != 1) {
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).loadMoreEnd()
        } else if (staffList.list?.size!! < pageSize) {
            mRvStaffList.updateData(staffList.list)
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).loadMoreEnd()
        } else {
            if (page == 1) {
                mRvStaffList.scrollTop(0)
            }
            mRvStaffList.updateData(staffList.list)
        }

        // For an empty first page, the branch above has already ended load-more. This step only
        // adds the placeholder view.
        if (page == 1 && staffList.list.isEmpty()) {
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).data.clear()
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).setEmptyView(EmptyView.getEmptyView("内容暂时为空哦，稍后再试哦", mRvStaffList))
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).notifyDataSetChanged();

        }

        // The tiles are refreshed after the rows, and only when the response is for page 1.
        addTop(staffList)
    }

    override fun responseStaffListFail() {
        mSwipeRefreshLayout.isRefreshing = false
        // A failed later page is given back, so the retry asks for the same page.
        if (page > 1) {
            page--
            (mRvStaffList.adapter as BaseQuickAdapter<*, *>).loadMoreFail()
        }
    }

    private fun addTop(staffList: Staff) {

        // Load-more pages leave the tiles as they are, so the totals always come from the latest
        // page-1 response.
        if (page == 1) {
            // Old tiles are removed first, so repeated refreshes never stack extra copies.
            mLlTopStatistics.removeAllViews()

            for (i in 1..4) {

                val topView = LayoutInflater.from(this).inflate(R.layout.item_staff_top, null)

                val tvTop = topView.findViewById<TextView>(R.id.tv_staff_top)
                val tvTopNumber = topView.findViewById<TextView>(R.id.tv_staff_number)

                if (i == 1) {
                    tvTop.text = "员工人数"
                    tvTopNumber.text = staffList.total.toString() + "人"
                } else if (i == 2) {
                    tvTop.text = "签约成功"
                    tvTopNumber.text = staffList.countStatus5.toString() + "家"
                } else if (i == 3) {
                    tvTop.text = "待签约"
                    tvTopNumber.text = staffList.countStatus2.toString() + "家"
                } else if (i == 4) {
                    tvTop.text = "驳回数"
                    tvTopNumber.text = staffList.countStatus3.toString() + "家"
                }

                // Each tile gets weight 1, so the four tiles split the row width equally.
                topView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                mLlTopStatistics.addView(topView)
            }
        }

    }

    /**
     * Reuses the same object each time and overwrites only page and pageSize. Any other keys
     * already set on the public mJsonObject are sent along unchanged.
     */
    private fun createRequest(): JSONObject {

        if (mJsonObject == null) {
            mJsonObject = JSONObject()
        }

        mJsonObject?.put("page", page)
        mJsonObject?.put("pageSize", pageSize)

        return mJsonObject!!
    }

    override fun onLoadMoreRequested() {
        // The page is advanced before the request is sent. responseStaffListFail steps it back if
        // that page fails.
        page++
        presenter.getStaffList(createRequest(), false)
    }

    /**
     * Returns the presenter class that the base activity uses for the presenter property.
     */
    override fun registerPresenter(): Class<StaffListPresenter>? {
        return StaffListPresenter::class.java

    }

}

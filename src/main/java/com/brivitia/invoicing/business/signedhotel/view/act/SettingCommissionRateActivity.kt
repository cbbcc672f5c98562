/*
 * Activity that shows and edits a hotel's two commission rates. Its public fields are filled from
 * the launching intent by the generated injector. initView asks the presenter for the current rule
 * by hotelId, and requestShow stores the returned id and fills the two edit fields. Save sends
 * both rates along with province, city and area split from address. The left and right cards send
 * a status of 2 or 1 with the stored id. A successful save or update shows a toast and closes the
 * screen.
 */
package com.brivitia.invoicing.business.signedhotel.view.act

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.example.baselib.widget.TitleBar
import com.brivitia.invoicing.R
import com.brivitia.invoicing.business.signedhotel.bean.SettingShowBean
import com.brivitia.invoicing.business.signedhotel.contract.SettingCommissionRateContract
import com.brivitia.invoicing.business.signedhotel.presenter.SettingCommissionRatePresenter
import mvp.ljb.kt.act.BaseMvpAppCompatActivity

class SettingCommissionRateActivity : BaseMvpAppCompatActivity<SettingCommissionRateContract.IPresenter>(), SettingCommissionRateContract.IView {
    private val mTvAddress:TextView by lazy { findViewById<TextView>(R.id.mTvAddress) }
    private val mEditCrossRegion:EditText by lazy { findViewById<EditText>(R.id.mEditCrossRegion) }
    private val mTvTop:TextView by lazy { findViewById<TextView>(R.id.mTvTop) }
    private val mEditCrossRegionEmployee:EditText by lazy { findViewById<EditText>(R.id.mEditCrossRegionEmployee) }
    private val mTvBottom:TextView by lazy { findViewById<TextView>(R.id.mTvBottom) }
    private val mCvLeft:CardView by lazy { findViewById<CardView>(R.id.mCvLeft) }
    private val mCvRight:CardView by lazy { findViewById<CardView>(R.id.mCvRight) }
    private val mCvSave:CardView by lazy { findViewById<CardView>(R.id.mCvSave) }
    private val mLl:LinearLayout by lazy { findViewById<LinearLayout>(R.id.mLl) }
    private val tvHotelEmployee:TextView by lazy { findViewById<TextView>(R.id.tv_hotel_employee) }
    @JvmField
    var dealerId: String = ""
    @JvmField
    var address: String = ""
    @JvmField
    var status: Int = 0
    @JvmField
    var hotelId: String=""
    @JvmField
    var canNegotiation: String=""
    /**
     * Rebuilt from address on every save click, so it is not kept between clicks.
     */
    var addressParts = ArrayList<String>()
    /**
     * Set only in requestShow. A left or right click before that response arrives sends an empty
     * id.
     */
    var id: String=""

    override fun initCommonTitleBar(mTitleBar: TitleBar) {
        super.initCommonTitleBar(mTitleBar)
        mTitleBar.setBackgroundResource(R.drawable.bg_mine_sign)
        mTitleBar.setTitle("设置佣金比例")

    }

    override fun initView() {
        super.initView()
        mTvAddress.text="酒店区域:"+address
        // Only status 1 together with canNegotiation "1" shows mLl and locks both rate fields.
        // Every other combination hides mLl and leaves the fields editable.
        if(status==1&& canNegotiation=="1") {
            mLl.visibility=View.VISIBLE
            mEditCrossRegion.isEnabled=false
            mEditCrossRegionEmployee.isEnabled=false
        }else{
            mLl.visibility=View.GONE
            mEditCrossRegion.isEnabled=true
            mEditCrossRegionEmployee.isEnabled=true
        }
        val map = mutableMapOf<String, String>()
        map["hotelId"] = hotelId
        getPresenter().requestShow(map)
        mCvSave.setOnClickListener {
            // For example, "A/B/C" gives [A, B, C]. An address with fewer than three parts makes
            // the click do nothing. Parts after the third are ignored.
            addressParts = ArrayList(address.split("/"))
            if (addressParts.size > 2) {
                val map = mutableMapOf<String, String>()
                map["province"] = addressParts[0]
                map["city"] = addressParts[1]
                map["area"] = addressParts[2]
                map["hotelId"] = hotelId
                map["dealerId"] = dealerId
                // Both rates are sent exactly as typed, without converting them to numbers.
                map["vicePercent"] = mEditCrossRegion.text.toString()
                map["mainPercent"] = mEditCrossRegionEmployee.text.toString()
                getPresenter().requestSave(map)
            }
        }
        // The left card sends status 2 and the right card sends status 1, both with the id from
        // requestShow.
        mCvLeft.setOnClickListener {
            onRequest(2)
        }
        mCvRight.setOnClickListener {
            onRequest(1)
        }
    }
    private fun onRequest(i: Int) {
        val map = mutableMapOf<String, Any>()
        map["status"] = i
        map["id"] = id
        getPresenter().requestUpdate(map)
    }

    override fun requestShow(t: SettingShowBean) {
        id=t.id
        // In status 2, span goes into mEditCrossRegion and own into the employee field, and the
        // save card is shown only when is_set is 1. Any other status swaps the two values and
        // leaves the save card's visibility unchanged.
        if(status==2){
            tvHotelEmployee.text="主区域公司比率："
            mEditCrossRegion.setText(t.default_rule.span)
            mEditCrossRegionEmployee.setText(t.default_rule.own)
            if(t.is_set==1){
                mCvSave.visibility=View.VISIBLE
            }else{
                mCvSave.visibility=View.GONE
            }
        }else{
            tvHotelEmployee.text="副区域公司比率："
            mEditCrossRegionEmployee.setText(t.default_rule.span)
            mEditCrossRegion.setText(t.default_rule.own)
        }
    }

    /**
     * The server's message is shown, then the screen closes.
     */
    override fun requestSave(t: String) {
        Toast.makeText(this,t,Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun requestUpdate(t: String) {
        // The returned text is ignored and a fixed message is shown instead.
        Toast.makeText(this,"操作成功",Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settingcommissionrate
    }

    override fun isBlackTitleBar(): Boolean {
        return true
    }

    override fun registerPresenter(): Class<SettingCommissionRatePresenter> {
        return SettingCommissionRatePresenter::class.java
    }
}

/*
 * Reads dealerId, address, status, hotelId and canNegotiation from the activity's launching
 * intent. Each field keeps its current value when the matching extra is absent.
 */
package com.brivitia.invoicing.business.signedhotel.view.act

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the intent extras into the activity's fields; ARouter finds this class by its name.
class `SettingCommissionRateActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is given any object other than SettingCommissionRateActivity.
        val substitute = target as SettingCommissionRateActivity
        // When the intent has no extras bundle, the field is left as it is. Otherwise the field's
        // current value serves as the default for getString.
        substitute.dealerId = if (null == substitute.intent.extras) substitute.dealerId else substitute.intent.extras!!.getString("dealerId", substitute.dealerId)
        substitute.address = if (null == substitute.intent.extras) substitute.address else substitute.intent.extras!!.getString("address", substitute.address)
        // getIntExtra falls back to the default on its own, so status needs no extras null check.
        substitute.status = substitute.intent.getIntExtra("status", substitute.status)
        substitute.hotelId = if (null == substitute.intent.extras) substitute.hotelId else substitute.intent.extras!!.getString("hotelId", substitute.hotelId)
        substitute.canNegotiation = if (null == substitute.intent.extras) substitute.canNegotiation else substitute.intent.extras!!.getString("canNegotiation", substitute.canNegotiation)
    }
}

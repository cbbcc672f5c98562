/*
 * Copies the launch extras dealerId, status, address and hotelId into the matching fields of a
 * CommissionRatioActivity. Each field keeps its current value when its extra is absent. It
 * implements ARouter's ISyringe, the interface ARouter's autowiring calls with the target object.
 */
package com.brivitia.invoicing.business.signedhotel.commission.setting.view.act

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommissionRatioActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
                ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
        // The cast throws for any object that is not a CommissionRatioActivity.
        val substitute = `object` as CommissionRatioActivity
        // getString returns the field's value for a missing key. The elvis keeps that value when
        // there is no extras Bundle or when the result is null.
        substitute.dealerId = substitute.intent.extras?.getString("dealerId", substitute.dealerId) ?: substitute.dealerId
        // getIntExtra falls back to the current status, 0 by default, when the extra is missing.
        substitute.status = substitute.intent.getIntExtra("status", substitute.status)
        substitute.address = substitute.intent.extras?.getString("address", substitute.address) ?: substitute.address
        substitute.hotelId = substitute.intent.extras?.getString("hotelId", substitute.hotelId) ?: substitute.hotelId
    }
}

/*
 * Copies the launching intent's "type" extra into SignHotelFirstActivity.type when ARouter injects
 * fields into that activity.
 */
package com.brivitia.invoicing.business.signedhotel.sign_first.view.act

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name: "<target class>$$ARouter$$Autowired"
class `SignHotelFirstActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SignHotelFirstActivity
        val extras: Bundle? = target.intent.extras
        // If there are no extras or no "type" key, the field keeps its current value, which starts
        // as an empty string.
        target.type = if (extras == null) target.type else extras.getString("type", target.type )
    }
}

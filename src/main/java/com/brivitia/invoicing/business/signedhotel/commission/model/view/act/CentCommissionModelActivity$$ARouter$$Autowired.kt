/*
 * Copies the dealerId extra from the activity's intent into the activity's dealerId field when
 * inject runs.
 */
package com.brivitia.invoicing.business.signedhotel.commission.model.view.act

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CentCommissionModelActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CentCommissionModelActivity

        // With no extras, or with extras that lack a dealerId string, the field keeps its current
        // value, which is "" by default. Extras holding dealerId "42" set it to "42".
        substitute.dealerId = if (substitute.intent.extras == null) substitute.dealerId else substitute.intent?.extras?.getString("dealerId") ?: substitute.dealerId
    }
}

/*
 * Injects the "mobile" intent extra into CancellationAccountActivity for ARouter, keeping the
 * field's current value when the extras or the key are missing.
 */
package com.brivitia.invoicing.business.Personal.activity.view.act

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<Activity>$$ARouter$$Autowired"
class `CancellationAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    public override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if ARouter passes any other target.
        val substitute = target as CancellationAccountActivity
        substitute.mobile = substitute.intent.extras?.getString("mobile", substitute.mobile) ?: substitute.mobile
    }

}

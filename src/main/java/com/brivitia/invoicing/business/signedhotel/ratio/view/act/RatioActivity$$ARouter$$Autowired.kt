/*
 * Copies the "dealerId" intent extra into a RatioActivity when inject is called on it.
 */
package com.brivitia.invoicing.business.signedhotel.ratio.view.act

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RatioActivity$$ARouter$$Autowired` : ISyringe {
  private  var serializationService:SerializationService?=null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if the object is not a RatioActivity.
    val sub = `object` as RatioActivity
    // If there is no extras bundle, or the bundle has no "dealerId" key, the field keeps its
    // current value, which starts as an empty string.
    sub.dealerId = if (sub.getIntent().getExtras() == null) sub.dealerId else sub.getIntent().getExtras()!!.getString("dealerId", sub.dealerId)
  }
}

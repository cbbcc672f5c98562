/*
 * Copies the "contractorId" string extra from the launch intent into
 * SignedHotelListActivity.contractorId. When the intent has no extras or no such key, the field
 * keeps its current value, which defaults to the empty string.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignedHotelListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignedHotelListActivity substitute = (SignedHotelListActivity)target;
    substitute.contractorId = substitute.getIntent().getExtras() == null ? substitute.contractorId : substitute.getIntent().getExtras().getString("contractorId", substitute.contractorId);
  }
}

/*
 * Copies the "contractorId" and "contractorName" string extras from the launching intent into the
 * matching fields of the SignedHotelActivity passed to inject. When the intent has no extras, or a
 * key is missing, each field keeps the value it already held.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignedHotelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignedHotelActivity substitute = (SignedHotelActivity)target;
    substitute.contractorId = substitute.getIntent().getExtras() == null ? substitute.contractorId : substitute.getIntent().getExtras().getString("contractorId", substitute.contractorId);
    substitute.contractorName = substitute.getIntent().getExtras() == null ? substitute.contractorName : substitute.getIntent().getExtras().getString("contractorName", substitute.contractorName);
  }
}

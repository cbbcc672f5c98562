/*
 * Copies the "id" string extra of ModifyActivity's launching intent into its id field through
 * ARouter's ISyringe inject hook.
 */
package com.brivitia.invoicing.business.staff.modify.view.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyActivity substitute = (ModifyActivity)target;
    // When the intent has no extras bundle, or the bundle has no "id" entry, the field keeps its
    // existing value as the default.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
  }
}

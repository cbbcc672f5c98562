/*
 * Copies the "id" string extra from the launching Intent into the activity's id field when ARouter
 * injects into it. If there are no extras or no such key, the field keeps its current value.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignedHotelNewThirdStepActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignedHotelNewThirdStepActivity substitute = (SignedHotelNewThirdStepActivity)target;
    // getString with a default leaves id unchanged when the key is missing, and a null extras
    // bundle skips the lookup altogether.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
  }
}

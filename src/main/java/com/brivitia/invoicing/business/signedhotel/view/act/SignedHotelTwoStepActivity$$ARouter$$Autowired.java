/*
 * Copies the "id" string extra from the launching intent into SignedHotelTwoStepActivity.id when
 * inject is given that activity.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignedHotelTwoStepActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignedHotelTwoStepActivity substitute = (SignedHotelTwoStepActivity)target;
        // When there are no extras or no "id" key, the field keeps its existing value rather than
        // becoming null.
        substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    }
}

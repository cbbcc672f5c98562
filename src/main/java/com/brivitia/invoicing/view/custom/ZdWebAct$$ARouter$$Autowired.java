/*
 * Fills a ZdWebAct's public title and webUrl fields from the intent extras "title" and "webUrl".
 * Each field keeps its current value when the intent has no extras or lacks that key.
 */
package com.brivitia.invoicing.view.custom;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZdWebAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ZdWebAct, or this cast throws ClassCastException.
    ZdWebAct substitute = (ZdWebAct)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.webUrl = substitute.getIntent().getExtras() == null ? substitute.webUrl : substitute.getIntent().getExtras().getString("webUrl", substitute.webUrl);
  }
}

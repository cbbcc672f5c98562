/*
 * Registers the pay group's single route with ARouter: a provider route pointing at PayServiceImp,
 * written into the atlas map the router passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivarel.pay.service.PayServiceImp;

import java.util.Map;

/**
 * pay 组：支付服务 IPayService 的实现 */
public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/payService", RouteMeta.build(RouteType.PROVIDER, PayServiceImp.class, "/pay/payservice", "pay", null, -1, -2147483648));
  }
}

// Part of the backend stand-in (see Backend): the pay hosts of YsPayService. Balances and pay
// passwords per account (payBalances), the pay methods open per module (payModules), orders with
// their pay parameters (payOrders). A billing stand-in answers unpaid: a balance payment is refused,
// the order stays unpaid and the balance unchanged.
package backend;

import com.alibaba.fastjson.JSONObject;

class PayApi {

    PayApi(Backend b) {
        b.route("POST", "/app/v1/user/sendCode", false, call -> {
            b.sendCode(call.param("phone"));
            return Backend.ok(null);
        });
        b.route("POST", "/app/v1/user/stockManage/verifyCode", false, call ->
                b.checkCode(call.param("phone"), call.param("code")) ? Backend.ok(null) : Backend.fail(400, "验证码错误"));
        b.route("POST", "/app/v1/api/balance/getBalancePay", true, call -> Backend.fail(400, "支付失败"));
        b.route("POST", "/center/v1/app/auth/send", true, call -> {
            b.sendCode(call.param("mobile"));
            return Backend.ok(null);
        });
        b.route("POST", "/center/v1/app/member/balance/setBalancePwd", true, call -> {
            if (!b.checkCode(call.param("mobile"), call.param("code"))) return Backend.fail(400, "验证码错误");
            b.find("payBalances", "accountId", call.user.getString("id")).put("password", call.param("password"));
            return Backend.ok(null);
        });
        // The open methods of a module: <name>Open, and <name>Bean with its pay version; the
        // balance one carries the caller's balance.
        b.route("POST", "/openlocation/v2/order/getModulesPayParams", true, call -> {
            JSONObject module = b.find("payModules", "moduleId", call.param("moduleId"));
            if (module == null) return Backend.fail(400, "该模块未开通支付");
            JSONObject data = new JSONObject();
            for (String name : new String[]{"weChatPay", "zfbPay", "balancePay"}) {
                JSONObject bean = module.getJSONObject(name + "Bean");
                data.put(name + "Open", bean != null);
                if (bean != null) data.put(name + "Bean", bean.clone());
            }
            if (data.getBooleanValue("balancePayOpen")) {
                data.getJSONObject("balancePayBean").put("balance",
                        b.find("payBalances", "accountId", call.user.getString("id")).getString("balance"));
            }
            return Backend.ok(data);
        });
        // The pay parameters of an order. A balance payment comes encrypted (iv, encryptedData);
        // the stand-in holds no key to read it, so it is refused.
        b.route("POST", "/openlocation/v2/order/getPayParams", true, call -> {
            if (call.param("iv") != null) return Backend.fail(400, "支付信息无法解密");
            JSONObject order = b.find("payOrders", "orderSn", call.param("orderSn"));
            if (order == null) return Backend.fail(400, "订单不存在");
            if (order.getBooleanValue("paid")) return Backend.fail(400, "订单已支付");
            order.put("payType", call.intParam("payType", 0));
            JSONObject data = new JSONObject();
            data.put("orderSn", order.getString("orderSn"));
            data.put("getwayBody", order.getJSONObject("getwayBody"));
            data.put("getwayUrl", order.getString("getwayUrl"));
            return Backend.ok(data);
        });
    }
}

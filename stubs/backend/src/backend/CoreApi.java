// Part of the backend stand-in (see Backend): logins with an SMS code or the stored password.
package backend;

import com.alibaba.fastjson.JSONObject;

public class CoreApi {

    CoreApi(Backend b) {
        b.route("POST", "/api/v1/auth/send", false, call -> {
            b.sendCode(call.param("mobile"));
            return Backend.ok(null);
        });
        b.route("POST", "/api/v1/auth/mobileLogin", false, call -> {
            String mobile = call.param("mobile");
            if (!b.checkCode(mobile, call.param("code"))) return Backend.fail(400, "验证码错误");
            return login(b, b.find("accounts", "mobile", mobile));
        });
        b.route("POST", "/api/v1/auth/passLogin", false, call -> {
            JSONObject account = b.find("accounts", "mobile", call.param("username"));
            if (account == null || !account.getString("password").equals(call.param("password"))) {
                return Backend.fail(400, "账号或密码错误");
            }
            return login(b, account);
        });
    }

    /** The login answer: the account's user fields (UserBean + identity, is_join_agent) and a new token; a cancelled account is refused. */
    public static JSONObject login(Backend b, JSONObject account) {
        if (account == null) return Backend.fail(400, "账号不存在");
        if (account.getBooleanValue("cancelled")) return Backend.fail(400, "该账号已注销");
        JSONObject user = (JSONObject) account.clone();
        user.remove("password");
        user.put("token", b.issueToken(account.getString("id")));
        return Backend.ok(user);
    }
}

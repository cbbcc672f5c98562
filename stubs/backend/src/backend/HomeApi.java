// Part of the backend stand-in (see Backend): the main screen (update check, protection popup) and the home tab.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class HomeApi {

    HomeApi(Backend b) {
        // The app sends fixed literals: its app key, app type and version (MainPresenter).
        b.route("GET", "/api/v1/checkVersion/118/1/1.9.5.0", false, call -> {
            String[] asked = call.path.split("/");
            JSONObject data = (JSONObject) b.find("appVersions", "app", asked[4] + "/" + asked[5]).clone();
            data.put("isNeedUp", newer(data.getString("version"), asked[6]) ? 1 : 0);
            return Backend.ok(data);
        });
        // The dealer's region protection: asked (status 1) while days are left and no choice is stored.
        b.route("GET", "/api/v1/member/popUp", true, call -> {
            JSONObject record = b.find("protections", "account_id", call.user.getString("id"));
            JSONObject data = record == null ? new JSONObject() : (JSONObject) record.clone();
            data.put("status", record != null && record.getIntValue("sign") == 0 && record.getIntValue("leftDays") > 0 ? 1 : 0);
            return Backend.ok(data);
        });
        b.route("POST", "/api/v1/hotel/canvassing/updateSign", true, call -> {
            JSONObject record = b.find("protections", "account_id", call.user.getString("id"));
            if (record == null) return Backend.fail(400, "没有区域保护期");
            record.put("sign", call.intParam("sign", 0));
            return Backend.ok(record);
        });
        b.route("POST", "/api/v1/api/getUserInfo", true, call -> {
            JSONObject record = b.find("userInfos", "account_id", call.user.getString("id"));
            return Backend.ok(record == null ? new JSONObject() : record);
        });
        // The home page: every banner and the newest articles.
        b.route("POST", "/api/v1/api/indexHome", true, call -> {
            JSONArray articles = b.array("articles");
            JSONObject data = new JSONObject();
            data.put("banner", b.array("banners"));
            data.put("article", articles.subList(0, Math.min(3, articles.size())));
            return Backend.ok(data);
        });
        b.route("POST", "/api/v1/api/articleList", true, call -> Backend.ok(Backend.page(b.array("articles"), call)));
        // Home menu rows (parent_id 1) and personal menu rows (parent_id 2, in "personalMenus").
        b.route("GET", "/api/v1/menu", true, call -> {
            JSONArray menu = new JSONArray();
            for (String key : new String[]{"menus", "personalMenus"}) {
                for (Object o : b.array(key)) {
                    JSONObject row = (JSONObject) ((JSONObject) o).clone();
                    // an entry that passes the user's phone (cancel account) gets the caller's
                    row.put("android_url", row.getString("android_url").replace("\"mobile\":\"\"", "\"mobile\":\"" + call.user.getString("mobile") + "\""));
                    if (row.getString("parent_id").equals(call.param("parent_id"))) menu.add(row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("menu", menu);
            return Backend.ok(data);
        });
        b.route("GET", "/api/v1/api/notice", true, call -> {
            JSONObject record = b.find("notices", "account_id", call.user.getString("id"));
            JSONObject data = new JSONObject();
            data.put("is_popup", record != null && record.getBooleanValue("is_popup"));
            return Backend.ok(data);
        });
    }

    /** Whether version a is above version b, compared number by number ("1.10.0" > "1.9.5.0"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}

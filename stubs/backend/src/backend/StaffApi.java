// Part of the backend stand-in (see Backend): staff, the personal tab, account screens and company certification.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class StaffApi {

    StaffApi(Backend b) {
        b.route("POST", "/api/v1/auth/sendV2", true, call -> {
            b.sendCode(call.param("mobile"));
            return Backend.ok(null);
        });
        // The dealer's staff, newest first, each with the hotel counts of its signing records by status.
        b.route("POST", "/api/v1/account/staff/getList", true, call -> {
            JSONArray rows = new JSONArray();
            int[] totals = new int[6];
            JSONArray staff = b.array("staff");
            for (int i = staff.size() - 1; i >= 0; i--) {
                JSONObject row = (JSONObject) staff.getJSONObject(i).clone();
                if (!row.getString("dealerId").equals(call.user.getString("id"))) continue;
                row.put("statusTitle", "1".equals(row.getString("status")) ? "启用" : "停用");
                for (int status : new int[]{2, 3, 5}) {
                    int count = 0;
                    for (Object o : b.array("canvassing")) {
                        JSONObject record = (JSONObject) o;
                        if (row.getString("id").equals(record.getString("contractorId")) && String.valueOf(status).equals(record.getString("status"))) count++;
                    }
                    row.put("countStatus" + status, String.valueOf(count));
                    totals[status] += count;
                }
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("total", rows.size());
            data.put("countStatus2", totals[2]);
            data.put("countStatus3", totals[3]);
            data.put("countStatus5", totals[5]);
            data.put("list", Backend.page(rows, call));
            return Backend.ok(data);
        });
        b.route("POST", "/api/v1/account/staff/create", true, call -> {
            if (!b.checkCode(call.param("mobile"), call.param("code"))) return Backend.fail(400, "验证码错误");
            JSONObject member = new JSONObject();
            for (String key : new String[]{"mobile", "name", "idNumber", "position"}) member.put(key, call.param(key));
            member.put("id", String.valueOf(2001 + b.array("staff").size()));
            member.put("dealerId", call.user.getString("id"));
            member.put("status", "1");
            member.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.array("staff").add(member);
            return Backend.ok(null);
        });
        b.route("POST", "/api/v1/account/staff/detail", true, call -> {
            JSONObject member = member(b, call);
            if (member == null) return Backend.fail(400, "员工不存在");
            JSONObject detail = (JSONObject) member.clone();
            detail.put("createTime", member.getString("create_time"));
            return Backend.ok(detail);
        });
        b.route("POST", "/api/v1/account/staff/edit", true, call -> {
            JSONObject member = member(b, call);
            if (member == null) return Backend.fail(400, "员工不存在");
            member.put("position", call.param("position"));
            member.put("status", call.param("status"));
            return Backend.ok(null);
        });

        b.route("POST", "/api/v1/member/center", true, call -> {
            JSONObject member = new JSONObject();
            for (String key : new String[]{"headerurl", "nickname", "mobile"}) member.put(key, call.user.getString(key));
            return Backend.ok(member);
        });
        b.route("POST", "/api/v1/auth/modifyPassword", true, call -> {
            String password = call.param("password");
            if (password == null || password.isEmpty()) return Backend.fail(400, "请输入新密码");
            if (!password.equals(call.param("confirm_password"))) return Backend.fail(400, "两次输入的密码不一致");
            call.user.put("password", password);
            return Backend.ok(null);
        });
        // A cancelled account keeps its row but no longer logs in (CoreApi.login) and its token ends.
        b.route("POST", "/api/v1/auth/cancellation", true, call -> {
            call.user.put("cancelled", true);
            b.tokens.remove(call.user.getString("id"));
            return Backend.ok(null);
        });
        // Linked accounts: the rows of "jointAccounts" that share the caller's group.
        b.route("GET", "/api/v1/auth/jointAccount", true, call -> {
            JSONObject own = b.find("jointAccounts", "accountId", call.user.getString("id"));
            JSONArray accounts = new JSONArray();
            for (Object o : b.array("jointAccounts")) {
                JSONObject link = (JSONObject) o;
                if (own == null || !own.getString("group").equals(link.getString("group"))) continue;
                JSONObject row = new JSONObject();
                row.put("id", link.getString("accountId"));
                row.put("identity", link.getString("identity"));
                row.put("mobile", b.find("accounts", "id", link.getString("accountId")).getString("mobile"));
                row.put("checked", link == own ? "1" : "0");
                accounts.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("joint_account", accounts);
            return Backend.ok(data);
        });
        b.route("POST", "/api/v1/auth/switchLogin", true, call -> {
            JSONObject own = b.find("jointAccounts", "accountId", call.user.getString("id"));
            JSONObject link = b.find("jointAccounts", "accountId", call.param("login_account_id"));
            if (own == null || link == null || !own.getString("group").equals(link.getString("group"))) {
                return Backend.fail(400, "不能切换到该账号");
            }
            return CoreApi.login(b, b.find("accounts", "id", link.getString("accountId")));
        });

        // The caller's stored qualification, or a blank one with the default shareholder rows.
        b.route("POST", "/api/v1/company/getQualification", true, call -> {
            JSONObject stored = b.find("qualifications", "accountId", call.user.getString("id"));
            return Backend.ok(stored != null ? stored : b.data.getJSONObject("blankQualification"));
        });
        b.route("POST", "/api/v1/company/addQualification", true, call -> {
            double percents = 0;
            for (Object o : call.body.getJSONArray("shareholdersProportion")) percents += ((JSONObject) o).getDoubleValue("percent");
            if (Math.abs(percents - 100) > 0.001) return Backend.fail(400, "股东占比合计须为100%");
            JSONObject qualification = (JSONObject) call.body.clone();
            qualification.put("id", String.valueOf(b.array("qualifications").size() + 1));
            qualification.put("accountId", call.user.getString("id"));
            b.array("qualifications").add(qualification);
            JSONObject answer = Backend.ok(null);
            answer.put("msg", "保存成功");
            return answer;
        });
    }

    /** The caller's staff member named by the "id" parameter, or null. */
    private static JSONObject member(Backend b, Backend.Call call) {
        JSONObject member = b.find("staff", "id", call.param("id"));
        return member != null && member.getString("dealerId").equals(call.user.getString("id")) ? member : null;
    }
}

// Part of the backend stand-in (see Backend): hotel signing, signed hotels and their commission settings.
// Signing records ("canvassing") belong to a dealer and their contractor (the dealer or a staff member);
// status 1 to submit, 2 in review, 3 rejected, 4 cancelled, 5 signed, 6 expired. Uploaded images are kept
// in memory and served back at GET /api/v1/upload/image?id=n.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class SignedApi {
    private static final String[] TITLES = {"", "待提交", "审核中", "审核失败", "已撤销", "签约成功", "已失效"};
    private static final String[] BUTTONS = {"", "继续完善", "撤销", "重新提交", "重新提交", "查看", ""};
    private static final String[] SHARES = {"dealerProportion", "staffProportion", "shopProportion", "groupProportion"};
    private static final String[] SHARE_NAMES = {"酒店", "酒店员工", "招商经理", "集团主"};
    private static final String[] REVIEW = {"", "审核中", "审核通过", "审核驳回"};

    private final List<byte[]> images = new ArrayList<>();

    SignedApi(Backend b) {
        b.route("POST", "/api/v1/hotel/canvassing/getList", true, call -> {
            String me = call.user.getString("id");
            String contractor = call.param("contractorId");
            JSONArray rows = new JSONArray();
            for (Object o : b.array("canvassing")) {
                JSONObject r = (JSONObject) o;
                if (me.equals(r.getString("dealerId")) && (contractor == null || contractor.isEmpty() || contractor.equals(r.getString("contractorId")))
                        && r.getIntValue("status") == call.intParam("status", 1) && call.param("is_area").equals(r.getString("is_area"))) {
                    JSONObject row = (JSONObject) r.clone();
                    row.put("statusTitle", TITLES[r.getIntValue("status")]);
                    row.put("statusTitleDesc", BUTTONS[r.getIntValue("status")]);
                    rows.add(row);
                }
            }
            JSONObject list = new JSONObject();
            list.put("region", regionText(region(b, me)));
            list.put("count", String.valueOf(rows.size()));
            list.put("pageShow", String.valueOf(call.intParam("pageSize", 10)));
            list.put("data", Backend.page(rows, call));
            return Backend.ok(list);
        });
        b.route("POST", "/api/v1/hotel/canvassing/cancel", true, call -> {
            JSONObject r = record(b, call);
            if (r == null || r.getIntValue("status") != 2) return Backend.fail(400, "只有审核中的签约可以撤销");
            r.put("status", 4);
            r.put("updateTime", Backend.now());
            return Backend.ok(new JSONObject());
        });
        b.route("GET", "/api/v1/hotel/searchHotel", true, call -> {
            String mine = region(b, call.user.getString("id")).getString("area_id");
            String picked = call.param("area_id");
            boolean other = "2".equals(call.param("is_area"));
            JSONArray found = new JSONArray();
            for (Object o : b.array("hotelsToSign")) {
                JSONObject h = (JSONObject) o;
                String area = h.getString("area_id");
                boolean inArea = other ? !area.equals(mine) && ("0".equals(picked) || area.equals(picked)) : area.equals(mine);
                if (inArea && h.getString("hotelName").contains(call.param("keyword"))) found.add(h);
            }
            JSONObject list = new JSONObject();
            list.put("list", found);
            return Backend.ok(list);
        });
        b.route("POST", "/api/v1/hotel/canvassing/create", true, call -> {
            JSONObject hotel = b.find("hotelsToSign", "hotelId", call.param("hotelId"));
            if (hotel == null) return Backend.fail(400, "酒店不存在");
            if (b.find("signedHotels", "hotel_id", hotel.getString("hotelId")) != null) return Backend.fail(400, "该酒店已签约，不能重复签约");
            JSONObject me = call.user;
            JSONObject created = new JSONObject();
            for (Object o : b.array("canvassing")) {
                JSONObject r = (JSONObject) o;
                if (r.getString("hotelId").equals(hotel.getString("hotelId")) && r.getIntValue("status") <= 2) {
                    // the contractor's own unsubmitted record of the hotel is the one continued
                    if (r.getIntValue("status") == 1 && r.getString("contractorId").equals(me.getString("id"))) return Backend.ok(created.fluentPut("id", r.getString("id")));
                    return Backend.fail(400, "该酒店正由" + r.getString("contractorName") + "签约中");
                }
            }
            JSONObject r = new JSONObject();
            r.put("id", String.valueOf(b.array("canvassing").size() + 1));
            r.put("dealerId", me.getString("id"));
            r.put("contractorId", me.getString("id"));
            r.put("contractorName", me.getString("name"));
            r.put("status", 1);
            r.put("is_area", call.param("is_area"));
            r.put("hotelId", hotel.getString("hotelId"));
            r.put("hotelName", hotel.getString("hotelName"));
            r.put("hotelAddress", hotel.getString("address"));
            r.put("hotelImage", hotel.getString("image"));
            r.put("region", "2".equals(call.param("is_area")) ? call.param("province") + "/" + call.param("city") + "/" + call.param("area")
                    : regionText(region(b, me.getString("id"))));
            r.put("updateTime", Backend.now());
            b.array("canvassing").add(r);
            return Backend.ok(created.fluentPut("id", r.getString("id")));
        });
        b.route("POST", "/api/v1/hotel/canvassing/update", true, call -> {
            JSONObject r = record(b, call);
            if (r == null) return Backend.fail(400, "签约记录不存在");
            for (String key : call.body.keySet()) if (!key.equals("id")) r.put(key, call.body.get(key));
            r.put("updateTime", Backend.now());
            return Backend.ok(new JSONObject());
        });
        b.route("POST", "/api/v1/hotel/canvassing/submit", true, call -> {
            JSONObject r = record(b, call);
            if (r == null || r.getIntValue("status") == 2 || r.getIntValue("status") == 5) return Backend.fail(400, "该签约不能提交审核");
            r.put("status", 2);
            r.put("updateTime", Backend.now());
            return Backend.ok(new JSONObject());
        });
        b.route("POST", "/api/v1/upload/uploadBase64V2", true, call -> {
            images.add(Base64.getMimeDecoder().decode(call.param("file")));
            JSONObject upload = new JSONObject();
            upload.put("url", b.url() + "api/v1/upload/image?id=" + (images.size() - 1));
            return Backend.ok(upload);
        });
        b.route("GET", "/api/v1/upload/image", false, call -> images.get(call.intParam("id", 0)));
        b.route("POST", "/api/v1/Area/getProvinceV1", false, call -> Backend.ok(regions(b, "0")));
        b.route("POST", "/api/v1/Area/getCityV1", false, call -> Backend.ok(regions(b, call.param("provinceId"))));
        b.route("POST", "/api/v1/Area/getAreaV1", false, call -> Backend.ok(regions(b, call.param("cityId"))));
        b.route("POST", "/api/v1/Area/getProvince", false, call -> Backend.ok(regions(b, "0")));
        b.route("POST", "/api/v1/Area/getCity", false, call -> Backend.ok(regions(b, call.param("provinceId"))));

        // Signed hotels: tab 1 the hotels in the dealer's own area (also those other dealers signed there),
        // tab 2 the hotels the dealer signed in other areas.
        b.route("POST", "/api/v1/hotel/hotelList", true, call -> {
            String me = call.user.getString("id");
            JSONObject mine = region(b, me);
            boolean tab1 = !"2".equals(call.param("is_area"));
            String contractor = call.param("contractorId");
            JSONArray rows = new JSONArray();
            for (Object o : b.array("signedHotels")) {
                JSONObject h = (JSONObject) o;
                boolean own = me.equals(h.getString("owner"));
                boolean here = mine.getString("area_id").equals(h.getString("area_id"));
                if ((tab1 ? !here : !own || here) || contractor != null && !contractor.isEmpty() && !contractor.equals(h.getString("contractorId"))) continue;
                String id = h.getString("hotel_id");
                JSONObject pending = pending(b, id);
                JSONObject row = (JSONObject) h.clone();
                row.put("tab_area", tab1 ? "1" : "2");
                row.put("is_area", own && here ? "1" : "2");
                int orders = 0, nights = 0, users = 0, cards = 0;
                for (Object e : b.array("hotelOrders")) {
                    if (id.equals(((JSONObject) e).getString("hotel_id"))) {
                        orders++;
                        nights += ((JSONObject) e).getIntValue("nights");
                    }
                }
                for (Object e : b.array("hotelMembers")) {
                    if (id.equals(((JSONObject) e).getString("hotel_id"))) {
                        users++;
                        if ("1".equals(((JSONObject) e).getString("card"))) cards++;
                    }
                }
                row.put("roomOrderNum", String.valueOf(orders));
                row.put("dayNightNum", String.valueOf(nights));
                row.put("registeredNum", String.valueOf(users));
                row.put("experienceCardNum", String.valueOf(cards));
                row.put("commission_type_description", "跨区域分佣比例");
                row.put("vice_percent", h.getString("vicePercent"));
                row.put("main_percent", h.getString("mainPercent"));
                row.put("has_application", pending != null ? "1" : "0");
                row.put("can_negotiation", pending != null && here && !me.equals(pending.getString("proposer")) ? "1" : "0");
                rows.add(row);
            }
            JSONObject list = new JSONObject();
            list.put("region", regionText(mine));
            list.put("totalRow", String.valueOf(rows.size()));
            list.put("pageSize", String.valueOf(call.intParam("pageSize", 10)));
            list.put("list", Backend.page(rows, call));
            return Backend.ok(list);
        });

        // Negotiated split of a cross-region hotel: the signing dealer proposes (status "0"), the dealer
        // of the hotel's area approves (2) or rejects (1). own = the main area's share, span = the vice's.
        b.route("GET", "/api/v1/hotel/canvassing/negotiation/show", true, call -> {
            JSONObject h = b.find("signedHotels", "hotel_id", call.param("hotelId"));
            if (h == null) return Backend.fail(400, "酒店不存在");
            JSONObject pending = pending(b, h.getString("hotel_id"));
            JSONObject shown = pending != null ? pending : h;
            JSONObject show = new JSONObject();
            show.put("id", pending != null ? pending.getString("id") : "");
            show.put("hotel_id", h.getString("hotel_id"));
            show.put("is_set", pending != null ? 0 : 1);
            show.put("default_rule", new JSONObject().fluentPut("own", shown.getString("mainPercent")).fluentPut("span", shown.getString("vicePercent")));
            show.put("default_rule_limit", JSONObject.parseObject("{\"own\":{\"min\":\"50\",\"max\":\"90\"},\"span\":{\"min\":\"10\",\"max\":\"50\"}}"));
            return Backend.ok(show);
        });
        b.route("POST", "/api/v1/hotel/canvassing/negotiation/create", true, call -> {
            JSONObject h = b.find("signedHotels", "hotel_id", call.param("hotelId"));
            if (h == null) return Backend.fail(400, "酒店不存在");
            if (pending(b, h.getString("hotel_id")) != null) return Backend.fail(400, "已有待审核的比率申请");
            int main = number(call.param("mainPercent")), vice = number(call.param("vicePercent"));
            if (main < 0 || vice < 0 || main + vice != 100) return Backend.fail(400, "主、副区域公司比率之和须为100");
            JSONObject n = new JSONObject();
            n.put("id", String.valueOf(b.array("negotiations").size() + 1));
            n.put("hotel_id", h.getString("hotel_id"));
            n.put("proposer", call.user.getString("id"));
            n.put("dealerId", call.param("dealerId"));
            n.put("region", call.param("province") + "/" + call.param("city") + "/" + call.param("area"));
            n.put("mainPercent", String.valueOf(main));
            n.put("vicePercent", String.valueOf(vice));
            n.put("status", "0");
            b.array("negotiations").add(n);
            return Backend.ok("提交成功，等待主区域公司审核");
        });
        b.route("POST", "/api/v1/hotel/canvassing/negotiation/update", true, call -> {
            JSONObject n = b.find("negotiations", "id", call.param("id"));
            if (n == null || !"0".equals(n.getString("status"))) return Backend.fail(400, "该申请已处理");
            JSONObject h = b.find("signedHotels", "hotel_id", n.getString("hotel_id"));
            String me = call.user.getString("id");
            if (me.equals(n.getString("proposer")) || !region(b, me).getString("area_id").equals(h.getString("area_id"))) {
                return Backend.fail(400, "无权审核该申请");
            }
            n.put("status", call.param("status"));
            if ("2".equals(call.param("status"))) {
                h.put("mainPercent", n.getString("mainPercent"));
                h.put("vicePercent", n.getString("vicePercent"));
            }
            return Backend.ok("操作成功");
        });

        // Commission rules of a signed hotel's dealer, one per type; a change waits in "record" for review.
        b.route("GET", "/api/v1/commission/list", true, call -> {
            JSONArray list = new JSONArray();
            for (Object o : b.array("commissionRules")) {
                JSONObject r = (JSONObject) o;
                if (r.getString("dealerId").equals(call.param("dealerId")) && r.getIntValue("enabled") == 1) {
                    list.add(item(r, r.containsKey("record") ? r.getJSONObject("record").getIntValue("status") : 0, r));
                }
            }
            return Backend.ok(list);
        });
        b.route("GET", "/api/v1/commission/record", true, call -> {
            JSONObject r = rule(b, call);
            if (r == null) return Backend.fail(400, "佣金配置不存在");
            JSONObject record = r.getJSONObject("record");
            return Backend.ok(record != null ? item(r, record.getIntValue("status"), record) : item(r, 0, r));
        });
        b.route("POST", "/api/v1/commission/save", true, call -> {
            JSONObject r = rule(b, call);
            if (r == null) return Backend.fail(400, "佣金配置不存在");
            if (r.containsKey("record") && r.getJSONObject("record").getIntValue("status") == 1) return Backend.fail(400, "已有修改申请在审核中");
            JSONObject record = new JSONObject();
            for (int i = 0; i < SHARES.length; i++) {
                JSONArray limit = r.getJSONObject("limits").getJSONArray(SHARES[i]);
                int share = number(call.param(SHARES[i]));
                if (share < limit.getIntValue(0) || share > limit.getIntValue(1)) {
                    return Backend.fail(400, SHARE_NAMES[i] + "比例须在" + limit.getIntValue(0) + "-" + limit.getIntValue(1) + "%之间");
                }
                record.put(SHARES[i], String.valueOf(share));
            }
            record.put("status", 1);
            record.put("applicant", call.param("applicant"));
            r.put("record", record);
            return Backend.ok(record);
        });
        b.route("GET", "/api/v1/commission/detail", true, call -> {
            JSONArray list = new JSONArray();
            for (Object o : b.array("commissionRules")) {
                JSONObject r = (JSONObject) o;
                if (!r.getString("dealerId").equals(call.param("dealerId"))) continue;
                JSONObject mode = new JSONObject();
                mode.put("dealerId", r.getIntValue("dealerId"));
                mode.put("type", r.getIntValue("type"));
                mode.put("typeName", r.getString("typeName"));
                mode.put("copywriting", r.getString("copywriting"));
                mode.put("status", r.getIntValue("enabled"));
                list.add(mode);
            }
            JSONObject detail = new JSONObject();
            detail.put("dealerId", call.intParam("dealerId", 0));
            detail.put("noCommission", list.isEmpty());
            detail.put("list", list);
            return Backend.ok(detail);
        });
        b.route("POST", "/api/v1/commission/updateStatus", true, call -> {
            JSONObject r = rule(b, call);
            if (r == null) return Backend.fail(400, "佣金配置不存在");
            r.put("enabled", 1 - r.getIntValue("enabled"));
            return Backend.ok(new JSONObject().fluentPut("type", r.getIntValue("type")).fluentPut("status", r.getIntValue("enabled")));
        });
        b.route("GET", "/api/v1/commission/type/list", true, call -> {
            JSONArray list = new JSONArray();
            for (Object o : b.array("cardRatios")) {
                JSONObject c = (JSONObject) o;
                if (!c.getString("dealerId").equals(call.param("dealerId"))) continue;
                JSONObject row = item(c, 0, c);
                row.put("cardName", c.getString("cardName"));
                row.put("mainPercentStr", "主区域公司：" + c.getString("mainPercent") + "%");
                row.put("vicePercentStr", "副区域公司：" + c.getString("vicePercent") + "%");
                list.add(row);
            }
            return Backend.ok(list);
        });
    }

    /** A commission row: the rule's type and limits, the shares and review state of `shares`. */
    private static JSONObject item(JSONObject rule, int status, JSONObject shares) {
        JSONObject item = new JSONObject();
        item.put("dealerId", rule.getString("dealerId"));
        item.put("type", rule.getIntValue("type"));
        item.put("typeName", rule.getString("typeName"));
        item.put("status", status);
        item.put("statusName", REVIEW[status]);
        for (int i = 0; i < SHARES.length; i++) {
            item.put(SHARES[i], shares.getString(SHARES[i]));
            item.put(SHARES[i] + "Str", SHARE_NAMES[i] + "：" + shares.getString(SHARES[i]) + "%");
            JSONArray limit = rule.containsKey("limits") ? rule.getJSONObject("limits").getJSONArray(SHARES[i]) : null;
            if (limit != null) item.put(SHARES[i] + "Limit", "（" + limit.getIntValue(0) + "-" + limit.getIntValue(1) + "%）");
        }
        return item;
    }

    private static JSONObject rule(Backend b, Backend.Call call) {
        for (Object o : b.array("commissionRules")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("dealerId").equals(call.param("dealerId")) && r.getString("type").equals(call.param("type"))) return r;
        }
        return null;
    }

    /** The caller's signing record named by the call's id, or null. */
    private static JSONObject record(Backend b, Backend.Call call) {
        JSONObject r = b.find("canvassing", "id", call.param("id"));
        return r != null && call.user.getString("id").equals(r.getString("dealerId")) ? r : null;
    }

    private static JSONObject pending(Backend b, String hotelId) {
        for (Object o : b.array("negotiations")) {
            JSONObject n = (JSONObject) o;
            if (hotelId.equals(n.getString("hotel_id")) && "0".equals(n.getString("status"))) return n;
        }
        return null;
    }

    private static JSONObject region(Backend b, String dealerId) {
        return b.find("dealerRegions", "dealerId", dealerId);
    }

    private static String regionText(JSONObject region) {
        return region.getString("province") + "/" + region.getString("city") + "/" + region.getString("area");
    }

    private static JSONArray regions(Backend b, String parentId) {
        JSONArray list = new JSONArray();
        for (Object o : b.array("regions")) if (((JSONObject) o).getString("parentId").equals(parentId)) list.add(o);
        return list;
    }

    private static int number(String s) {
        return s != null && s.matches("\\d{1,3}") ? Integer.parseInt(s) : -1;
    }
}

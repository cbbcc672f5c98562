// Part of the backend stand-in (see Backend): physical cards, wholesale and retail inquiry, statistics.
// Stored records (cards.json): "members" form each dealer's tree (parentId; a VIP has a vipTime;
// a dealer has a quota per card type), "physicalCards" are made by a dealer (creator), may be
// bought wholesale by a member below it (promoter, promote_time) and are activated by a user
// (state "2", use_time). Every list and figure is counted from these records.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class CardApi {
    private static final String[] PREFIX = {"ZD", "FC", "BJ"};
    private final Backend b;
    private int seq = 100;

    CardApi(Backend b) {
        this.b = b;
        b.route("POST", "/api/v1/purchasing/getPhysicalCardList", true, call -> {
            String dealer = call.user.getString("member_id"), type = call.param("cardType"), state = call.param("state");
            String time = "1".equals(state) ? "create_time" : "use_time";
            JSONArray rows = new JSONArray();
            cards().filter(c -> dealer.equals(c.getString("creator")) && type.equals(c.getString("type")) && state.equals(c.getString("state")))
                    .sorted(Comparator.comparing((JSONObject c) -> c.getString(time)).thenComparing(c -> c.getString("code")).reversed())
                    .forEach(c -> rows.add(cardRow(c)));
            JSONObject list = new JSONObject();
            list.put("data", Backend.page(rows, call));
            list.put("pageShow", String.valueOf(call.intParam("pageSize", 10)));
            list.put("count", String.valueOf(stock(dealer, type).count()));
            return Backend.ok(list);
        });
        // This request names the types by other codes: "1" for type 0, "0" for type 1, "2" for type 2.
        b.route("POST", "/api/v1/purchasing/getPhysicalCardMaxNum", true, call -> {
            JSONObject max = new JSONObject();
            max.put("maxNum", String.valueOf(maxNum(call.user.getString("member_id"), String.valueOf(new int[]{1, 0, 2}[call.intParam("type", 0)]))));
            return Backend.ok(max);
        });
        b.route("POST", "/api/v1/purchasing/generatePhysicalCard", true, call -> {
            String dealer = call.user.getString("member_id"), type = call.param("type");
            int num = call.intParam("num", 0), max = maxNum(dealer, type);
            if (num < 1 || num > max) return Backend.fail(400, "可生成实体卡张数为1至" + max + "张");
            String now = Backend.now();
            for (int i = 0; i < num; i++) {
                JSONObject card = new JSONObject();
                card.put("code", String.format("%s%08d", PREFIX[Integer.parseInt(type)], ++seq));
                card.put("type", type);
                card.put("state", "1");
                card.put("creator", dealer);
                card.put("promoter", "");
                card.put("user", "");
                card.put("create_time", now);
                b.array("physicalCards").add(card);
            }
            return Backend.ok(null);
        });
        b.route("POST", "/api/v1/purchasing/returnPhysicalCard", true, call -> {
            List<JSONObject> returned = stock(call.user.getString("member_id"), call.param("type")).collect(Collectors.toList());
            b.array("physicalCards").removeAll(returned);
            JSONObject answer = new JSONObject();
            answer.put("num", returned.size());
            return Backend.ok(answer);
        });
        b.route("POST", "/api/v1/queryCard/wholeList", true, call -> {
            JSONObject member = b.find("members", "memberId", call.param("memberId"));
            if (member == null) return Backend.fail(400, "会员不存在");
            String id = member.getString("memberId"), start = call.param("startTime"), end = call.param("endTime");
            JSONObject own = row(member, start, end), info = new JSONObject(), num = new JSONObject(), answer = new JSONObject();
            info.put("nickName", member.getString("nickName"));
            info.put("mobile", member.getString("mobile"));
            info.put("headImg", member.getString("headImg"));
            num.put("balanceNum", own.getString("balanceNum"));
            num.put("historyNum", own.getString("totalNum"));
            num.put("groupNum", String.valueOf(cards().filter(wholesale(id, start, end)).map(c -> c.getString("promoter")).distinct().count()));
            num.put("wholeNum", own.getString("groupNum"));
            JSONArray rows = new JSONArray();
            members().filter(m -> id.equals(m.getString("parentId"))).sorted(LATEST).forEach(m -> rows.add(row(m, start, end)));
            answer.put("memberInfo", info);
            answer.put("cardNum", num);
            answer.put("list", Backend.page(rows, call));
            answer.put("pageSize", String.valueOf(call.intParam("pageSize", 10)));
            return Backend.ok(answer);
        });
        // The members below the dealer by type (1 all, 2 not VIP, 3 VIP), name and join date.
        b.route("POST", "/api/v1/queryCard/retailList", true, call -> {
            int type = call.intParam("memberType", 1);
            String search = call.param("search"), start = call.param("startTime"), end = call.param("endTime");
            JSONArray rows = new JSONArray();
            below(call.param("memberId")).stream()
                    .filter(m -> type == 1 || (type == 3) == !m.getString("vipTime").isEmpty())
                    .filter(m -> search == null || m.getString("nickName").contains(search))
                    .filter(m -> within(m.getString("regTime"), start, end))
                    .sorted(LATEST).forEach(m -> rows.add(row(m, null, null)));
            JSONObject answer = new JSONObject();
            answer.put("list", Backend.page(rows, call));
            answer.put("pageSize", String.valueOf(call.intParam("pageSize", 10)));
            return Backend.ok(answer);
        });
        // Day (type 1), week (2) or month (3) buckets of the dealer's records, ten a page, newest
        // first (sort 1) or the same page oldest first (sort 0), back to the bucket of its first record.
        b.route("POST", "/api/v1/api/stockLog/getStockChart", true, call -> {
            String dealer = call.user.getString("member_id");
            int type = call.intParam("type", 1), page = call.intParam("page", 1);
            List<JSONObject> tree = below(dealer);
            String first = Stream.concat(tree.stream().map(m -> m.getString("regTime")),
                    cards().filter(c -> dealer.equals(c.getString("creator"))).map(c -> c.getString("create_time")))
                    .min(Comparator.naturalOrder()).orElse(LocalDate.now().toString()).substring(0, 10);
            LocalDate today = LocalDate.now();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = (page - 1) * 10; i < page * 10; i++) {
                LocalDate from = type == 1 ? today.minusDays(i) : type == 2 ? today.with(DayOfWeek.MONDAY).minusWeeks(i) : today.withDayOfMonth(1).minusMonths(i);
                LocalDate to = type == 1 ? from : type == 2 ? from.plusDays(6) : from.plusMonths(1).minusDays(1);
                if (to.toString().compareTo(first) < 0) break;
                String s = from.toString(), e = to.toString();
                JSONObject row = new JSONObject();
                row.put("date", type == 1 ? s : type == 2 ? s + "至" + e : s.substring(0, 7));
                row.put("key", type == 3 ? from.getMonthValue() + "月" : from.getMonthValue() + "." + from.getDayOfMonth());
                row.put("wholesaleNum", cards().filter(wholesale(dealer, s, e)).count());
                row.put("retailNum", cards().filter(c -> dealer.equals(c.getString("creator")) && within(c.getString("use_time"), s, e)).count());
                row.put("userNum", tree.stream().filter(m -> within(m.getString("regTime"), s, e)).count());
                row.put("startTime", s);
                row.put("endTime", e);
                rows.add(row);
            }
            if (call.intParam("sort", 1) == 0) Collections.reverse(rows);
            JSONObject answer = new JSONObject();
            answer.put("data", rows);
            return Backend.ok(answer);
        });
    }

    private static final Comparator<JSONObject> LATEST = Comparator.comparing((JSONObject m) -> m.getString("regTime")).reversed();

    private Stream<JSONObject> cards() {
        return b.array("physicalCards").stream().map(o -> (JSONObject) o);
    }

    private Stream<JSONObject> members() {
        return b.array("members").stream().map(o -> (JSONObject) o);
    }

    /** Every member below the given one in the tree. */
    private List<JSONObject> below(String id) {
        List<JSONObject> found = members().filter(m -> id.equals(m.getString("parentId"))).collect(Collectors.toList());
        for (int i = 0; i < found.size(); i++) {
            String parent = found.get(i).getString("memberId");
            members().filter(m -> parent.equals(m.getString("parentId"))).forEach(found::add);
        }
        return found;
    }

    /** Whether the time's day lies in [start, end] (yyyy-MM-dd; an empty end is open). */
    private static boolean within(String time, String start, String end) {
        if (time == null || time.isEmpty()) return false;
        String day = time.substring(0, 10);
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static String holder(JSONObject card) {
        String promoter = card.getString("promoter");
        return promoter.isEmpty() ? card.getString("creator") : promoter;
    }

    /** The dealer's own cards of the type not yet sold on or activated. */
    private Stream<JSONObject> stock(String dealer, String type) {
        return cards().filter(c -> type.equals(c.getString("type")) && "1".equals(c.getString("state")) && dealer.equals(holder(c)));
    }

    private int maxNum(String dealer, String type) {
        int quota = b.find("members", "memberId", dealer).getJSONObject("quota").getIntValue(type);
        return quota - (int) cards().filter(c -> dealer.equals(c.getString("creator")) && type.equals(c.getString("type"))).count();
    }

    /** Cards the member made and sold on to a member below within the dates. */
    private static Predicate<JSONObject> wholesale(String id, String start, String end) {
        return c -> id.equals(c.getString("creator")) && !c.getString("promoter").isEmpty() && within(c.getString("promote_time"), start, end);
    }

    private JSONObject cardRow(JSONObject card) {
        JSONObject row = new JSONObject();
        JSONObject user = b.find("members", "memberId", card.getString("user"));
        JSONObject promoter = b.find("members", "memberId", card.getString("promoter"));
        row.put("state", card.getString("state"));
        row.put("code", card.getString("code"));
        row.put("create_time", card.getString("create_time"));
        row.put("creator_name", b.find("members", "memberId", card.getString("creator")).getString("nickName"));
        row.put("promoter_name", promoter == null ? "" : promoter.getString("nickName"));
        if (user != null) {
            row.put("name", user.getString("nickName"));
            row.put("mobile", user.getString("mobile"));
            row.put("use_time", card.getString("use_time"));
        }
        return row;
    }

    /** A member's row: cards taken in, in stock, activated from its stock and sold on, within the dates. */
    private JSONObject row(JSONObject member, String start, String end) {
        String id = member.getString("memberId");
        JSONObject row = new JSONObject();
        row.put("memberdId", id);
        row.put("nickName", member.getString("nickName"));
        row.put("mobile", member.getString("mobile"));
        row.put("headImg", member.getString("headImg"));
        row.put("regTime", member.getString("regTime"));
        row.put("vipTime", member.getString("vipTime"));
        row.put("totalNum", String.valueOf(cards().filter(c -> id.equals(c.getString("promoter")) && within(c.getString("promote_time"), start, end)
                || id.equals(c.getString("creator")) && within(c.getString("create_time"), start, end)).count()));
        row.put("balanceNum", String.valueOf(cards().filter(c -> id.equals(holder(c)) && "1".equals(c.getString("state"))).count()));
        row.put("retailNum", String.valueOf(cards().filter(c -> id.equals(holder(c)) && within(c.getString("use_time"), start, end)).count()));
        row.put("groupNum", String.valueOf(cards().filter(wholesale(id, start, end)).count()));
        return row;
    }
}

package com.brivitia.invoicing.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.activity.CardActivity;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.example.baselib.event.Message;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Exchange codes, physical card management and wholesale inquiry. */
public class CardsTest extends ListTest {

    private List<String> stored(String dealer, String type) {
        return backend.array("physicalCards").stream().map(o -> (JSONObject) o)
                .filter(c -> dealer.equals(c.getString("creator")) && type.equals(c.getString("type")))
                .map(c -> c.getString("state") + c.getString("code")).collect(Collectors.toList());
    }

    /**
     * Waiting until the stock count has text marks that the first backend answer has been bound.
     * Callers still find the opening dialog showing.
     */
    private CardActivity cards(String mobile) {
        loggedIn(mobile);
        ARouter.getInstance().build("/card/home").navigation();
        CardActivity screen = next();
        idleUntil(() -> ((TextView) screen.findViewById(R.id.stockCountTv)).length() > 0);
        return screen;
    }

    @Test
    public void exchangeCodesOpenMemberCardsAndGoodsCodePage() {
        loggedIn("13800000001");
        ARouter.getInstance().build("/exchange/code").navigation();
        Activity screen = next();
        // The member-card entry starts the card screen, and next picks it up from the started
        // queue.
        screen.findViewById(R.id.ll_generate_member_card).performClick();
        assertTrue(next() instanceof CardActivity);
        screen.findViewById(R.id.ll_generate_good_card).performClick();
        // The goods entry only records an intent for a web screen; its title and URL extras are
        // checked without showing it.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("生成商品兑换码", web.getStringExtra("title"));
        assertEquals("https://jxc.vendor.example/h5/#/goodsExchangeCode/list", web.getStringExtra("webUrl"));
    }

    @Test
    public void cardListShowsTabsStockExpandsAndCopies() {
        CardActivity screen = cards("13800000001");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // This button of the opening dialog closes it, which leaves the list free to use.
        prompt.findViewById(R.id.tv_goods_sye).performClick();
        assertFalse(prompt.isShowing());

        RecyclerView list = screen.findViewById(R.id.rv_card);
        TextView stock = screen.findViewById(R.id.stockCountTv);
        // The stock count is not the row count: it reads 3 while four rows are shown, numbered
        // from 1 in row order.
        assertEquals("当前库存数：3", stock.getText().toString());
        assertEquals(List.of("1 ZD00000004 2024-03-01 张经销 复制", "2 ZD00000003 2024-03-01 张经销 复制",
                "3 ZD00000002 2024-03-01 张经销 复制", "4 ZD00000001 2024-03-01 张经销 复制"), rows(list));

        screen.findViewById(R.id.yijihuo_ll).performClick();
        // A tab switch reloads from the backend, so the wait watches the adapter count rather than
        // a single idle.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("1 ZD00000005 张经销 王小二 复制 收起", rows(list).get(0));
        View row = list.getChildAt(0);
        // Expanding adds the user detail lines and swaps the toggle text. texts joins the row's
        // texts with newlines, and these are turned into spaces to compare.
        row.findViewById(R.id.ll_shouqi).performClick();
        assertEquals("1 ZD00000005 张经销 王小二 复制 展开 姓名： 周八 手机号： 13900000004 激活时间： 2024-03-20 19:05:00",
                texts(row).replace('\n', ' ').trim());
        // Copy puts the row's code on the system clipboard and shows a toast, and both are read
        // back.
        row.findViewById(R.id.copy_tv).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZD00000005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Each card-type tab reloads both the stock count and the list. The last type has no stock
        // and no rows, so the empty view shows.
        screen.findViewById(R.id.jadeCard_ll).performClick();
        idleUntil(() -> "当前库存数：1".contentEquals(stock.getText()));
        assertEquals(2, rows(list).size());
        screen.findViewById(R.id.bojin_ll).performClick();
        idleUntil(() -> "当前库存数：0".contentEquals(stock.getText()));
        assertTrue(screen.findViewById(R.id.no_data).isShown());
        assertEquals(0, list.getAdapter().getItemCount());

        // an activated card without a known user shows no other card's user in a recycled row
        backend.array("physicalCards").add(JSONObject.parseObject("{code:'FC00000010',type:'1',state:'2',creator:'5001',"
                + "create_time:'2024-03-01 10:00:00',promoter:'',user:'',use_time:'2024-03-21 10:00:00'}"));
        // The type is switched and then the tab, so the new card's row is bound in a list whose
        // rows earlier showed cards with users.
        screen.findViewById(R.id.jadeCard_ll).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.yijihuo_ll).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // rows is called here for what it does to the list before getChildAt reads the first
        // child; its result is unused.
        rows(list);
        list.getChildAt(0).findViewById(R.id.ll_shouqi).performClick();
        assertEquals(List.of("1 FC00000010 张经销 复制 展开 姓名： 手机号： 激活时间："), rows(list));
    }

    @Test
    public void applyStartsAtMaxStopsAtOneAndMakesCards() {
        // This account has no cards yet, so the empty view and the apply button both show.
        CardActivity screen = cards("13800000002");
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(screen.findViewById(R.id.no_data).isShown());
        View apply = screen.findViewById(R.id.Physical_bu);
        assertTrue(apply.isShown());

        apply.performClick();
        // The apply dialog appears only after a backend answer, so the wait polls for its count
        // field.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.num_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText num = dialog.findViewById(R.id.num_tv);
        // The count starts at 8, and plus still raises it to 9. The limit is enforced only on
        // confirm, which shows the 1-to-8 range in a toast and stores nothing.
        assertEquals("8", num.getText().toString());
        dialog.findViewById(R.id.jia_im).performClick();
        assertEquals("9", num.getText().toString());
        dialog.findViewById(R.id.tv_goods_sye).performClick();
        idleUntil(() -> "可生成实体卡张数为1至8张".equals(toast()));
        assertTrue(stored("5002", "0").isEmpty());

        apply.performClick();
        // Waiting for a latest dialog other than the first one ensures the fields read next belong
        // to the new dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog again = ShadowDialog.getLatestDialog();
        EditText count = again.findViewById(R.id.num_tv);
        count.setText("1");
        // Minus at 1 keeps 1 and shows the minimum in a toast. Plus on an emptied field also gives
        // 1.
        again.findViewById(R.id.jian_im).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals("最低生成实体卡张数为1张", toast());
        count.setText("");
        again.findViewById(R.id.jia_im).performClick();
        assertEquals("1", count.getText().toString());
        count.setText("3");
        // Confirming 3 stores three cards for this dealer with consecutive new codes in state 1.
        // The list, the stock count and the empty view then all follow from a reload.
        again.findViewById(R.id.tv_goods_sye).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_card);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("添加成功", toast());
        assertEquals(List.of("1ZD00000101", "1ZD00000102", "1ZD00000103"), stored("5002", "0"));
        assertEquals("当前库存数：3", ((TextView) screen.findViewById(R.id.stockCountTv)).getText().toString());
        assertFalse(screen.findViewById(R.id.no_data).isShown());
    }

    @Test
    public void cancelStockReturnsOwnCardsAndReloadsFirstPage() {
        CardActivity screen = cards("13800000001");
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = screen.findViewById(R.id.rv_card);
        // The single row shown after the cancel, following this pull, shows that the list went
        // back to its first page instead of keeping the pulled rows.
        pull(screen.findViewById(R.id.swipe_card), false);

        screen.findViewById(R.id.cancelCard).performClick();
        // The left button of the confirm dialog performs the cancel. The stock count reaching 0
        // marks that the answer has been applied.
        ShadowDialog.getLatestDialog().findViewById(R.id.mCvLeft).performClick();
        idleUntil(() -> "当前库存数：0".contentEquals(((TextView) screen.findViewById(R.id.stockCountTv)).getText()));
        assertEquals("撤销成功", toast());
        assertEquals(List.of("1 ZD00000004 2024-03-01 张经销 复制"), rows(list));
        // After the cancel this dealer still has one type-0 card in state 1 beside three in state
        // 2, and its two type-1 cards stay in state 1.
        assertEquals(List.of("1ZD00000004", "2ZD00000005", "2ZD00000006", "2ZD00000007"), stored("5001", "0"));
        assertEquals(List.of("1FC00000008", "1FC00000009"), stored("5001", "1"));
    }

    @Test
    public void wholesaleInquiryShowsMemberTreeAndDrillsDown() {
        loggedIn("13800000001");
        ARouter.getInstance().build("/home/select/main").navigation();
        WholesaleNquiryActivity screen = next();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The dealer's header and three direct members load. texts lists all visible texts in
        // screen order, so the header is matched as a prefix.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(screen.getWindow().getDecorView()).startsWith("批发查询\n张经销\n13800000001\n4\n剩余库存\n9\n历史进货\n2\n团购人数\n4\n批发数量\n"));
        assertEquals(List.of("孙七 13900000003 1 购卡总数 1 剩余库存 收起", "赵六 13900000002 0 购卡总数 0 剩余库存 收起",
                "王小二 13900000001 3 购卡总数 1 剩余库存 收起"), rows(list));

        // One row is expanded before the reload so the test can check that rows come back
        // collapsed.
        list.getChildAt(0).findViewById(R.id.shouqi_rl).performClick();
        backend.array("members").add(JSONObject.parseObject("{memberId:'6004',parentId:'5001',nickName:'郑十',mobile:'13900000006',headImg:'',regTime:'2024-04-01 10:00:00',vipTime:''}"));
        // A member added to the store shows only after this event-bus message reloads the screen,
        // and it is listed first.
        EventBus.getDefault().post(new Message("LOGIN"));
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(rows(list).get(0).startsWith("郑十"));
        assertFalse(rows(list).toString().contains("展开"));  // rows bound anew start collapsed

        // After the new row is added, the member formerly in row 0 is at index 3. Its order area
        // opens another inquiry screen for that member, with its own header and two members.
        list.getChildAt(3).findViewById(R.id.rl_retail_order).performClick();
        WholesaleNquiryActivity member = next();
        RecyclerView below = member.findViewById(R.id.rv_content);
        idleUntil(() -> below.getAdapter().getItemCount() == 2);
        assertTrue(texts(member.getWindow().getDecorView()).startsWith("批发查询\n王小二\n13900000001\n1\n剩余库存\n3\n历史进货\n0\n团购人数\n0\n批发数量\n"));
        below.getChildAt(0).findViewById(R.id.shouqi_rl).performClick();
        assertEquals("吴九 13900000005 0 购卡总数 0 剩余库存 注册时间： 2024-03-25 12:00:00 会员时间： 零售订单量： 0 团购量： 0 展开", rows(below).get(0));

        // A member with no members below opens an inquiry that shows the empty view under that
        // member's header.
        below.getChildAt(0).findViewById(R.id.rl_remaining_inventory).performClick();
        WholesaleNquiryActivity empty = next();
        idleUntil(() -> empty.findViewById(R.id.no_datas).isShown());
        assertTrue(texts(empty.getWindow().getDecorView()).contains("吴九\n13900000005\n0\n剩余库存"));

        // A pull with true reloads the first screen and keeps its header and four rows.
        pull(screen.findViewById(R.id.swipe_refresh_layout), true);
        assertTrue(texts(screen.getWindow().getDecorView()).startsWith("批发查询\n张经销\n"));
        assertEquals(4, rows(list).size());
        backend.stop();  // no network: the pull still ends
        pull(screen.findViewById(R.id.swipe_refresh_layout), true);
    }

    @Test
    public void wholesaleInquiryCountsWithinDates() {
        loggedIn("13800000001");
        // The range extras narrow the counts, so the header's stock, purchase and group figures
        // are lower than in the open-ended test.
        ARouter.getInstance().build("/home/select/main").withString("startTime", "2024-03-05").withString("endTime", "2024-03-31").navigation();
        WholesaleNquiryActivity screen = next();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(screen.getWindow().getDecorView()).startsWith("批发查询\n张经销\n13800000001\n4\n剩余库存\n0\n历史进货\n1\n团购人数\n1\n批发数量\n"));
        assertEquals("王小二 13900000001 0 购卡总数 1 剩余库存 收起", rows(list).get(2));
        list.getChildAt(2).findViewById(R.id.rl_retail_order).performClick();
        // The member row passes its id and the same range on to the next inquiry, and the member
        // screen's figures are counted within it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("6001", started.getStringExtra("memberId"));
        assertEquals("2024-03-05", started.getStringExtra("startTime"));
        assertEquals("2024-03-31", started.getStringExtra("endTime"));
        WholesaleNquiryActivity member = show(started);
        idleUntil(() -> ((TextView) member.findViewById(R.id.tv_name)).length() > 0);
        assertTrue(texts(member.getWindow().getDecorView()).contains("王小二\n13900000001\n1\n剩余库存\n0\n历史进货\n"));
    }
}

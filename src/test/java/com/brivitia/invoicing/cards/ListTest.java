package com.brivitia.invoicing.cards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitia.invoicing.AppTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the list screens' tests share: pulling a list and reading its rows. */
abstract class ListTest extends AppTest {

    /** Pulls the list down (refresh) or up (load more) as a finger would, and lets it settle. */
    void pull(SmartRefreshLayout layout, boolean refresh) {
        if (refresh) layout.autoRefresh();
        else layout.autoLoadMore();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return layout.getState() == RefreshState.None;
        });
    }

    /** The texts of the list's rows, one string a row (all rows laid out). */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)).replace('\n', ' ').trim());
        return rows;
    }
}

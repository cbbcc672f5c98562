/*
 * Connects CardActivity's view fields to views found by id under a root view, and sends clicks
 * from seven views to the activity's one onClick(View) through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as that root. Each clickable view
 * is also kept in a field here so that unbind() can remove its listener later. unbind() sets the
 * activity's view fields to null, removes those listeners and can succeed only once.
 */
package com.brivitia.invoicing.business.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivitia.invoicing.R;

public class CardActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind(), so a null here means the bindings have
     * already been cleared.
     */
    private CardActivity target;

    /**
     * These views are kept only so unbind() can remove their click listeners. For jadeCardLl and
     * zhiDingCardLl this is the only reference, because the activity has no field for them.
     */
    private View daijihuoLlView;
    private View yijihuoLlView;
    private View bojinLlView;
    private View physicalBuView;
    private View cancelCardView;
    private View jadeCardLlView;
    private View zhiDingCardLlView;

    /**
     * Searches from the decor view, so it must run after the activity's layout is set; otherwise
     * the required lookups cannot find their ids.
     */
    public CardActivity_ViewBinding(CardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails at once if its id is missing or the view has the wrong type, and
     * the quoted description names the field or method in that error. The activity fields are
     * therefore all non-null after this constructor returns.
     */
    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'mRvContent'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_card, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mDaijihuoIv = Utils.findRequiredViewAsType(source, R.id.daijihuo_iv, "field 'mDaijihuoIv'", ImageView.class);
        // A clickable view is first found as a plain View and then cast, so one lookup fills both
        // the activity field and the local used for the listener.
        View daijihuoLl = Utils.findRequiredView(source, R.id.daijihuo_ll, "field 'mDaijihuoLl' and method 'onClick'");
        target.mDaijihuoLl = Utils.castView(daijihuoLl, R.id.daijihuo_ll, "field 'mDaijihuoLl'", LinearLayout.class);
        daijihuoLlView = daijihuoLl;
        // The debouncing listener drops a click that comes too soon after another one. All seven
        // listeners forward to the same target.onClick, which receives the clicked view and must
        // tell them apart itself.
        daijihuoLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mYijihuoIv = Utils.findRequiredViewAsType(source, R.id.yijihuo_iv, "field 'mYijihuoIv'", ImageView.class);
        View yijihuoLl = Utils.findRequiredView(source, R.id.yijihuo_ll, "field 'mYijihuoLl' and method 'onClick'");
        target.mYijihuoLl = Utils.castView(yijihuoLl, R.id.yijihuo_ll, "field 'mYijihuoLl'", LinearLayout.class);
        yijihuoLlView = yijihuoLl;
        yijihuoLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBoJinIv = Utils.findRequiredViewAsType(source, R.id.bojin_iv, "field 'mBoJinIv'", ImageView.class);
        View bojinLl = Utils.findRequiredView(source, R.id.bojin_ll, "field 'bojinLl' and method 'onClick'");
        target.bojinLl = Utils.castView(bojinLl, R.id.bojin_ll, "field 'bojinLl'", LinearLayout.class);
        bojinLlView = bojinLl;
        bojinLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id is written with a capital P, and the layout must use exactly this spelling.
        View physicalBu = Utils.findRequiredView(source, R.id.Physical_bu, "field 'mPhysicalbu' and method 'onClick'");
        target.mPhysicalbu = Utils.castView(physicalBu, R.id.Physical_bu, "field 'mPhysicalbu'", Button.class);
        physicalBuView = physicalBu;
        physicalBu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields without click handling are found and cast in one step.
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", RelativeLayout.class);
        target.mYijihuoTv = Utils.findRequiredViewAsType(source, R.id.yijihuo_tv, "field 'mYijihuoTv'", TextView.class);
        target.mYijihuoTv2 = Utils.findRequiredViewAsType(source, R.id.yijihuo_tv2, "field 'mYijihuoTv2'", TextView.class);
        target.mDaijihuoTv = Utils.findRequiredViewAsType(source, R.id.daijihuo_tv, "field 'mDaijihuoTv'", TextView.class);
        target.mDaijihuoTv2 = Utils.findRequiredViewAsType(source, R.id.daijihuo_tv2, "field 'mDaijihuoTv2'", TextView.class);
        target.stockCountTv = Utils.findRequiredViewAsType(source, R.id.stockCountTv, "field 'stockCountTv'", TextView.class);
        View cancelCard = Utils.findRequiredView(source, R.id.cancelCard, "field 'cancelCard' and method 'onClick'");
        target.cancelCard = Utils.castView(cancelCard, R.id.cancelCard, "field 'cancelCard'", TextView.class);
        cancelCardView = cancelCard;
        cancelCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
        target.creatorNameTv = Utils.findRequiredViewAsType(source, R.id.creator_name_tv, "field 'creatorNameTv'", TextView.class);
        target.promoterNameTv = Utils.findRequiredViewAsType(source, R.id.promoter_name_tv, "field 'promoterNameTv'", TextView.class);

        // These two views only forward clicks. The activity holds no field for them, so unbind()
        // only detaches their listeners.
        View jadeCardLl = Utils.findRequiredView(source, R.id.jadeCard_ll, "method 'onClick'");
        jadeCardLlView = jadeCardLl;
        jadeCardLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View zhiDingCardLl = Utils.findRequiredView(source, R.id.zhiDingCard_ll, "method 'onClick'");
        zhiDingCardLlView = zhiDingCardLl;
        zhiDingCardLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any other work, so a second call hits
        // the guard and throws instead of touching the views again.
        CardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code in the activity that runs after
        // unbind must not use them.
        target.mRvContent = null;
        target.mSwipeRefreshLayout = null;
        target.mDaijihuoIv = null;
        target.mDaijihuoLl = null;
        target.mYijihuoIv = null;
        target.mYijihuoLl = null;
        target.mBoJinIv = null;
        target.bojinLl = null;
        target.mPhysicalbu = null;
        target.no_data = null;
        target.mYijihuoTv = null;
        target.mYijihuoTv2 = null;
        target.mDaijihuoTv = null;
        target.mDaijihuoTv2 = null;
        target.stockCountTv = null;
        target.cancelCard = null;
        target.createTimeTv = null;
        target.creatorNameTv = null;
        target.promoterNameTv = null;

        // Removing each listener breaks the link from the view to an anonymous listener that holds
        // the activity. The stored view reference is then dropped as well.
        daijihuoLlView.setOnClickListener(null);
        daijihuoLlView = null;
        yijihuoLlView.setOnClickListener(null);
        yijihuoLlView = null;
        bojinLlView.setOnClickListener(null);
        bojinLlView = null;
        physicalBuView.setOnClickListener(null);
        physicalBuView = null;
        cancelCardView.setOnClickListener(null);
        cancelCardView = null;
        jadeCardLlView.setOnClickListener(null);
        jadeCardLlView = null;
        zhiDingCardLlView.setOnClickListener(null);
        zhiDingCardLlView = null;
    }
}

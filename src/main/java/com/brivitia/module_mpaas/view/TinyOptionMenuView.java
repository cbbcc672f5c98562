/*
 * A right-corner menu view for mini programs, built by the provider in initRightMenu. It inflates
 * its own layout and exposes the "more" and "close" views, so listeners passed in by the base
 * class attach directly to them. When the action state changes, the "more" icon switches between a
 * location icon and the default icon.
 */
package com.brivitia.module_mpaas.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.tiny.menu.TinyAppActionState;
import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.brivitia.module_mpaas.R;

public class TinyOptionMenuView extends AbsTinyOptionMenuView {
    private ImageView ivMore;
    private Context context;
    private View container;
    private View ivClose;
    private View bgView;

    /**
     * Uses the Activity's content view only as a layout-params parent; with any other context the
     * parent is null. Nothing is attached.
     */
    public TinyOptionMenuView(Context context) {
        this.context = context;
        ViewGroup rootView = null;
        if (context instanceof Activity) {
            rootView = ((Activity) context).findViewById(android.R.id.content);
        }
        container = LayoutInflater.from(context).inflate(R.layout.layout_tiny_right, rootView, false);
        ivClose = container.findViewById(R.id.close);
        ivMore = container.findViewById(R.id.more);
        // bgView is looked up but not read by this class.
        bgView = container.findViewById(R.id.option_bg);
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void setOptionMenuOnClickListener(View.OnClickListener listener) {
        // Each call replaces the previous listener on the "more" icon.
        ivMore.setOnClickListener(listener);
    }

    @Override
    public void setCloseButtonOnClickListener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    @Override
    public void setCloseButtonOnLongClickListener(View.OnLongClickListener listener) {
        // Long clicks are set separately from short clicks, and both go to the same close view.
        ivClose.setOnLongClickListener(listener);
    }


    @Override
    public void hideOptionMenu() {

    }

    @Override
    public void onStateChanged(TinyAppActionState state) {
        // A null state, or any action other than "location", shows the default "more" icon. Only
        // "location" swaps in the location icon.
        if (state == null || !state.getAction().equals("location")) {
            ivMore.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mini_more));
        } else {
            ivMore.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_miniprogram_location));
        }
    }

    @Override
    protected void onTitleChange(H5TitleView titleView) {
        super.onTitleChange(titleView);
    }

    @Override
    public void setH5Page(H5Page h5Page) {
        super.setH5Page(h5Page);
    }
}

// Stand-in for mPaaS Nebula's H5TitleBarFrameLayout (library not served): the title bar's frame;
// its background is a colour drawable (getContentBgView) whose colour and alpha can be set.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class H5TitleBarFrameLayout extends FrameLayout {
    private final ColorDrawable contentBg = new ColorDrawable(Color.WHITE);

    public H5TitleBarFrameLayout(Context context) {
        this(context, null);
    }

    public H5TitleBarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(contentBg);
    }

    public ColorDrawable getContentBgView() {
        return contentBg;
    }
}

// Stand-in for XPopup's BottomPopupView (library not served): a popup shown at the bottom of the
// screen, full width (see BasePopupView).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        gravity = Gravity.BOTTOM;
    }
}

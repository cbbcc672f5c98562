// Stand-in for XPopup's ConfirmPopupView (library not served): the popup XPopup.Builder.asConfirm
// makes, built in code: the title, the content, and the buttons "取消" (cancel listener, then
// dismiss) and "确定" (confirm listener, then dismiss).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        // Unlike XPopup, whose confirm popup inflates the library's own layout, this stub builds a
        // white box in code. It holds the title, the content and the two buttons. The padding is
        // 16dp in pixels and the minimum width is 17 times that, so at density 2 that is 32 px and
        // 544 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        box.setMinimumWidth(pad * 17);
        box.addView(text(title, 18, Color.parseColor("#333333")));
        box.addView(text(content, 15, Color.parseColor("#666666")));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = text("取消", 15, Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        TextView confirm = text("确定", 15, Color.parseColor("#FE0135"));
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        addView(box);
    }

    private TextView text(CharSequence value, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        return view;
    }

    /** The views are built in the constructor; there is no layout to inflate. */
    @Override
    protected int getImplLayoutId() {
        return 0;
    }
}

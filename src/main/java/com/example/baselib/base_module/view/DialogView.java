package com.example.baselib.base_module.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows one inflated layout; DialogUtils builds and shows it.
 */
public class DialogView extends Dialog {

    public interface DialogViewListener {
        /**
         * Called with the inflated layout before the dialog shows.
         */
        void onView(View view);
    }

    public DialogView(Context context, View content) {
        super(context);
        if (content.getLayoutParams() == null) {
            setContentView(content);
        } else {
            setContentView(content, content.getLayoutParams());
        }
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void setOutside(boolean outside) {
        setCanceledOnTouchOutside(outside);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }
}

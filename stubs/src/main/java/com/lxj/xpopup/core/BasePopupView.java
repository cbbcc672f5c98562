// Stand-in for XPopup's BasePopupView (library not served): a FrameLayout that, on the first
// show(), inflates getImplLayoutId() into itself and calls onCreate() once; it shows as the
// content of a real android.app.Dialog (Robolectric's ShadowDialog.getLatestDialog() finds it).
// Back: the callback's onBackPressed may take it (true), else it dismisses if dismissOnBackPressed.
// A touch outside dismisses if dismissOnTouchOutside. Every dismissal goes through dismiss();
// when the dialog is gone, onDismiss() then onDestroy() run. moveUpToKeyboard resizes the window
// for the keyboard; autoOpenSoftInput opens the keyboard on the popup's first input.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    int gravity = Gravity.CENTER;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated into this view. */
    protected void onCreate() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Called after onDismiss. */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        dialog = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                if ((callback == null || !callback.onBackPressed(BasePopupView.this)) && popupInfo.dismissOnBackPressed) {
                    BasePopupView.this.dismiss();
                }
            }

            @Override
            public void cancel() {
                BasePopupView.this.dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        if (gravity == Gravity.BOTTOM) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setSoftInputMode((popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                | (popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE : 0));
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (callback != null) {
                callback.onDismiss(this);
            }
            onDestroy();
        });
        dialog.show();
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeDismiss(this);
        }
        dialog.dismiss();
    }

    /** Closes the popup (this stand-in has no animations). */
    protected void doDismissAnimation() {
        dismiss();
    }
}

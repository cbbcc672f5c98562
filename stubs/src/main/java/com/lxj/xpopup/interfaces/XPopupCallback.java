// Stand-in for XPopup's XPopupCallback (library not served): told of a popup's life (see
// core.BasePopupView for when each is called; this stand-in has no keyboard tracking nor drag, so
// onKeyBoardStateChanged and onDrag are never called). onBackPressed returns true to take the
// back press itself.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void beforeDismiss(BasePopupView popupView);
}

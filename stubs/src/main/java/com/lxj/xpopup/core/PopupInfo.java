// Stand-in for XPopup's PopupInfo (library not served): the settings XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public XPopupCallback xPopupCallback;
}

// Stand-in for XPopup's OnCancelListener (library not served): the cancel button of asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}

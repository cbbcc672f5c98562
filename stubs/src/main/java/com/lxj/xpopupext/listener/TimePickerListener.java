// Stand-in for XPopupExt's TimePickerListener (library not served): told of the date a time
// picker popup confirms, and of each change while picking.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeConfirm(Date date, View view);

    void onTimeChanged(Date date);
}

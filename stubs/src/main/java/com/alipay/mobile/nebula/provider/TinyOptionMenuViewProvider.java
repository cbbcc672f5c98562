// Stand-in for mPaaS Nebula's TinyOptionMenuViewProvider (library not served): makes a mini
// program's option menu (the "capsule" at the top right); kept through H5Utils.setProvider.
package com.alipay.mobile.nebula.provider;

import android.content.Context;

import com.alipay.mobile.nebula.view.AbsTinyOptionMenuView;

public interface TinyOptionMenuViewProvider {
    AbsTinyOptionMenuView createView(Context context);
}

// Stand-in for mPaaS scan's ScanCallback (library not served): receives the scan's result (the
// scanned code as the intent's data).
package com.alipay.android.phone.scancode.export;

import android.content.Intent;

public interface ScanCallback {
    void onScanResult(boolean success, Intent result);
}

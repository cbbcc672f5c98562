// Stand-in for mPaaS scan's MPScan (library not served): the scanner is the device's camera, which
// this stand-in does not have. startMPaasScanActivity keeps the request and its callback;
// deliverScanResult(success, result) is the scanner's answer (a test calls it with an intent whose
// data is the scanned code) and goes to the last callback, once.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {
    private static ScanRequest pendingRequest;
    private static ScanCallback pendingCallback;

    public static void startMPaasScanActivity(Activity activity, ScanRequest request, ScanCallback callback) {
        pendingRequest = request;
        pendingCallback = callback;
    }

    /** The request waiting for a scan, null when none is. */
    public static ScanRequest getPendingRequest() {
        return pendingRequest;
    }

    public static void deliverScanResult(boolean success, Intent result) {
        ScanCallback callback = pendingCallback;
        pendingRequest = null;
        pendingCallback = null;
        if (callback != null) {
            callback.onScanResult(success, result);
        }
    }
}

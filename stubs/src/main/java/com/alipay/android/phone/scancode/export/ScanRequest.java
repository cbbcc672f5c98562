// Stand-in for mPaaS scan's ScanRequest (library not served): what to scan for.
package com.alipay.android.phone.scancode.export;

public class ScanRequest {

    public enum ScanType { QRCODE }

    private ScanType scanType;

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    public ScanType getScanType() {
        return scanType;
    }
}

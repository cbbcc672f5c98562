// Stand-in for mPaaS Nebula's H5WebContentView (library not served): a custom web content view of a mini program
// page; the host makes no use of one.
package com.alipay.mobile.nebula.view;

public interface H5WebContentView {
}

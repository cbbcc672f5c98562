// Stand-in for mPaaS Nebula's H5NavMenuView (library not served): a custom navigation menu of a mini program
// page; the host makes no use of one.
package com.alipay.mobile.nebula.view;

public interface H5NavMenuView {
}

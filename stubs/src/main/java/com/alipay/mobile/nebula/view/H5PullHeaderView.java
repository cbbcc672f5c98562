// Stand-in for mPaaS Nebula's H5PullHeaderView (library not served): a custom pull-down header of a mini program
// page; the host makes no use of one.
package com.alipay.mobile.nebula.view;

public interface H5PullHeaderView {
}

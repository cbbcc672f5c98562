// Stand-in for mPaaS Nebula's TinyAppActionState (library not served): a state a mini program is
// in that its option menu shows (e.g. "location").
package com.alipay.mobile.nebula.tiny.menu;

public class TinyAppActionState {
    private final String action;

    public TinyAppActionState(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

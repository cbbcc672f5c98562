// Stand-in for nukc's StateView (library not served): a state (loading/empty/retry) view put into
// a parent view group. The pay dialogs only inject it and never switch a state, so it stays a
// hidden view in the parent.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;

public class StateView extends View {

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView);
        return stateView;
    }
}

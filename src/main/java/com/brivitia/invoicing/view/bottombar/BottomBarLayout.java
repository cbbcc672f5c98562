/*
 * Turns each child into a tab. After inflation every child gets a click listener bound to its
 * index, and tab 0 is selected. A click goes through setCurrentItem, which marks the clicked child
 * selected and every other child unselected, then tells the listener only if the tab changed.
 * current is saved next to the parent's state in a Bundle and put back on restore.
 */
package com.brivitia.invoicing.view.bottombar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom tab bar: its BottomBarItem children side by side; a tap selects one and tells the
 * listener which was selected before. The selected item is kept across a restore.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private OnItemSelectedListener listener;
    private int current;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                // previous must be read before setCurrentItem overwrites current: tapping tab 2
                // while on 0 reports (item 2, 0, 2), and tapping 2 again reports nothing.
                int previous = current;
                setCurrentItem(position);
                if (listener != null && previous != position) {
                    listener.onItemSelected(getBottomItem(position), previous, position);
                }
            });
        }
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls the listener, so selecting a tab from code is silent.
     */
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((Bundle) state).getParcelable("super"));
        setCurrentItem(((Bundle) state).getInt("current"));
    }

    public BottomBarItem getBottomItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }
}

package com.brivitia.invoicing.view.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of the bottom bar: its label (android:text), red while selected.
 */
public class BottomBarItem extends AppCompatTextView {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.parseColor("#FE0135") : Color.parseColor("#999999"));
    }

    /**
     * Makes the label visible again.
     */
    public void showText() {
        setVisibility(VISIBLE);
    }
}

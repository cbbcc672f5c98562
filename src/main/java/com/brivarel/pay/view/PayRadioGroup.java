/*
 * A LinearLayout that finds every RadioButton among its descendants once inflation finishes and
 * gives each one the same listener. When a button becomes checked, the group records its id,
 * unchecks the previously held button and reports the new id to the optional listener. Buttons
 * added after onFinishInflate are not tracked.
 */
package com.brivarel.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 支付方式单选组：RadioButton 可以放在每一行的布局里，组内只保留一个选中
 */
public class PayRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PayRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Only sets the button checked; the recorded id and the listener update through
     * onChildChecked. The id must belong to a CompoundButton inside the group, or the cast or call
     * fails.
     */
    public void check(int id) {
        ((CompoundButton) findViewById(id)).setChecked(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindRadioButtons(this);
    }

    private void bindRadioButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(this::onChildChecked);
            } else if (child instanceof ViewGroup) {
                bindRadioButtons((ViewGroup) child);
            }
        }
    }

    private void onChildChecked(CompoundButton button, boolean isChecked) {
        // Returns early on unchecks, including the one this method triggers below, and on
        // re-checks of the current button, so the old button's uncheck does not recurse.
        if (!isChecked || button.getId() == mCheckedId) return;
        int oldId = mCheckedId;
        mCheckedId = button.getId();
        if (oldId != View.NO_ID) {
            ((CompoundButton) findViewById(oldId)).setChecked(false);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }
}

/*
 * Builds the bar in code as a FrameLayout with three 48dp-high children: a padded back icon at the
 * start, a centered title and a row of text actions at the end. create applies the white or the
 * red color scheme. stack places the bar above a screen's layout in a vertical column, where the
 * layout takes the remaining height. Each action takes the action text color in force at the
 * moment it is added.
 */
package com.example.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselib.R;

/**
 * The screens' title bar: a back area on the left, the title in the middle and text actions on
 * the right.
 */
public class TitleBar extends FrameLayout {

    public interface Action {
        void performAction(View view);
    }

    /**
     * Subclasses supply performAction; the text is fixed at construction and read by addAction.
     */
    public abstract static class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }
    }

    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView title;
    private final LinearLayout actions;
    /**
     * Only addAction reads this, so setActionTextColor must come first to affect an action;
     * actions added earlier keep their color.
     */
    private int actionTextColor = Color.WHITE;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp scales by screen density; e.g. 48 at density 3.0 gives 144 pixels.
        int height = dp(48);
        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(dp(12), 0, dp(12), 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.base_back_black_mini);
        leftLayout.addView(leftImage, dp(20), dp(20));
        // The back area spans the bar's full height plus its side padding, so taps near the 20dp
        // icon still reach its listener.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        // Centered on the whole bar rather than between the side areas, so a long title can
        // overlap them.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER_VERTICAL);
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END));
        setMinimumHeight(height);
    }

    /**
     * A bar for a screen: dark text on white when black, else white text on the app's red.
     */
    public static TitleBar create(Context context, boolean black) {
        TitleBar bar = new TitleBar(context);
        bar.setBackgroundColor(black ? Color.WHITE : Color.parseColor("#FE0135"));
        bar.setTitleColor(black ? Color.parseColor("#333333") : Color.WHITE);
        bar.setLeftImageResource(black ? R.drawable.base_back_black_mini : R.drawable.base_back_white_mini);
        return bar;
    }

    /**
     * The bar above the screen's layout.
     */
    public static LinearLayout stack(TitleBar bar, View layout) {
        LinearLayout column = new LinearLayout(bar.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the layout all the height the bar leaves.
        column.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    private int dp(int value) {
        // The cast truncates; e.g. 12 at density 1.5 is 18, and 20 at 2.625 is 52.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public View getLeftLayout() {
        return leftLayout;
    }

    public void setLeftVisible(boolean visible) {
        leftLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
    }

    public void addAction(TextAction action) {
        TextView view = new TextView(getContext());
        view.setText(action.text);
        view.setTextColor(actionTextColor);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setGravity(Gravity.CENTER);
        // A click hands the action its own TextView.
        view.setOnClickListener(action::performAction);
        // Actions line up left to right in the order added, each as tall as the action row.
        actions.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}

/*
 * A custom title bar for mini programs, built by the provider in initCustomTitle. It inflates its
 * own layout and sends back, home and first-option clicks to the base class's invoke methods. The
 * stored background color and alpha decide the title text color and the back icon. A fully
 * transparent bar gets white text, a white background gets black text and a light status bar, and
 * any other color gets white. Each visual change ends with notifyTitleBarChanged.
 */
package com.brivitia.module_mpaas.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.h5container.api.H5ImageListener;
import com.alipay.mobile.nebula.util.H5ImageUtil;
import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.view.AbsTitleView;
import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;
import com.brivitia.module_mpaas.R;
import com.brivitia.module_mpaas.util.QMUIStatusBarHelper;

import java.util.List;

public class TinyNavigationBar extends AbsTitleView {
    /**
     * Set to true by setTitle and not read in this class.
     */
    boolean isLoading = false;
    private View options1;
    private Context context;
    /**
     * The last alpha passed to setBackgroundAlphaValue; 0 means fully transparent.
     */
    private int titleAlphaValue = 255;
    /**
     * The last color from setBackgroundColor. setBackgroundAlphaValue reads it, comparing only its
     * RGB bits with white.
     */
    private int backgroundValue = Color.WHITE;
    private H5TitleBarFrameLayout content;
    private TextView mainTitleView;
    private TextView subTitleView;
    private ImageView btnBack;
    private View optionContainer;
    private View btHome;


    /**
     * The content view is only a parent for layout params. With a non-Activity context the parent
     * is null, and attachToRoot is false, so the bar is not added anywhere. The view is handed out
     * through getContentView.
     */
    public TinyNavigationBar(Context context) {
        this.context = context;
        ViewGroup rootView = null;
        if (context instanceof Activity) {
            rootView = ((Activity) context).findViewById(android.R.id.content);
        }
        content = (H5TitleBarFrameLayout) LayoutInflater.from(context).inflate(R.layout.h5_new_title_layout, rootView, false);
        content.getContentBgView().setColor(Color.parseColor("#ffffff"));
        mainTitleView = content.findViewById(R.id.mainTitle);
        subTitleView = content.findViewById(R.id.subTitle);
        btnBack = content.findViewById(R.id.back); // 返回
        btnBack.setOnClickListener(v -> {
            invokePageBackEvent();
        });
        optionContainer = content.findViewById(R.id.options);
        btHome = content.findViewById(R.id.home);
        // Top padding equal to the status bar height keeps the title content below the status bar.
        // This matters because setBackgroundColor makes the status bar transparent.
        content.setPadding(0, H5StatusBarUtils.getStatusBarHeight(context), 0, 0);
        btHome.setOnClickListener(v -> {
            invokeHomeClickEvent();
        });
        options1 = content.findViewById(R.id.options1);
        options1.setOnClickListener(v -> {
            invokeOptionClickEvent(1, false);
        });

    }

    @Override
    public void setTitleImage(Bitmap bitmap) {

    }

    @Override
    public int getBackgroundColor() {
        return content.getContentBgView().getColor();
    }


    @Override
    public void setBackgroundAlphaValue(int alpha) {
        // The bar's alpha is applied and stored before the text color is chosen, because the
        // transparent case takes priority over the background color.
        content.getContentBgView().setAlpha(alpha);
        this.titleAlphaValue = alpha;
        if (titleAlphaValue == 0) {// 透明
            mainTitleView.setTextColor(Color.WHITE);
            // The back icon changes only for an Activity context; the text color changes in every
            // case.
            if (context instanceof Activity) {
                btnBack.setImageResource(R.drawable.base_back_white_mini);
            }
        } else if ((backgroundValue & 0xffffff) == 0xffffff) {
            mainTitleView.setTextColor(Color.BLACK);
            if (context instanceof Activity) {
                btnBack.setImageResource(R.drawable.base_back_black_mini);
            }
        } else {
            mainTitleView.setTextColor(Color.WHITE);
            if (context instanceof Activity) {
                btnBack.setImageResource(R.drawable.base_back_white_mini);
            }
        }
        notifyTitleBarChanged();
    }

    @Override
    public void setTitleTxtColor(int color) {
        super.setTitleTxtColor(color);
    }


    @Override
    public void setBackgroundColor(int bgColor) {
        // Only the status bar mode and background change here. The title text color is updated on
        // the next setBackgroundAlphaValue call, which reads this stored value.
        this.backgroundValue = bgColor;
        if (context instanceof Activity) {
            H5StatusBarUtils.setTransparentColor((Activity) context, 0);
        }

        // White backgrounds get light status bar mode; every other color gets dark mode.
        if ((backgroundValue & 0xffffff) == 0xffffff) {
            if (context instanceof Activity) {
                QMUIStatusBarHelper.setStatusBarLightMode((Activity) context);
            }
        } else {
            if (context instanceof Activity) {
                QMUIStatusBarHelper.setStatusBarDarkMode((Activity) context);
            }
        }
        content.getContentBgView().setColor(backgroundValue);
        notifyTitleBarChanged();
    }

    @Override
    public String getTitle() {
        return mainTitleView.getText().toString();
    }

    @Override
    public void setTitle(String text) {
        if (text == null || !enableSetTitle(text)) {
            return;
        }
        isLoading = true;
        mainTitleView.setText(text.trim());
        mainTitleView.setVisibility(View.VISIBLE);
    }

    private boolean enableSetTitle(String title) {
        return !title.startsWith("http://") && !title.startsWith("https://");
    }

    @Override
    public void showTitleLoading(boolean isShow) {
    }

    @Override
    public void setSubTitle(String text) {
        subTitleView.setText(text);
    }

    @Override
    public TextView getMainTitleView() {
        return mainTitleView;
    }

    @Override
    public TextView getSubTitleView() {
        return subTitleView;
    }

    @Override
    public void resetTitle() {
        // Only the background goes back to white; the text color, back icon and stored
        // backgroundValue stay as they were.
        content.getContentBgView().setColor(Color.parseColor("#ffffff"));
        notifyTitleBarChanged();
    }

    @Override
    public View getContentView() {
        return content;
    }

    @Override
    public void showBackButton(boolean show) {
        btnBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCloseButton(boolean show) {
    }

    /**
     * Not an override. It hides or shows the whole inflated bar, including the back and home
     * buttons.
     */
    public void showTitleBar(boolean show) {
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackHome(boolean showHome) {
        btHome.setVisibility(showHome ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOptionMenu(boolean showOptionMenu) {
        // Both the option container and the first option are toggled together.
        optionContainer.setVisibility(showOptionMenu ? View.VISIBLE : View.GONE);
        options1.setVisibility(showOptionMenu ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getOptionMenuContainer(int id) {
        // Id 1 maps to the first option; any other id gets the whole option container.
        if (id == 1)
            return options1;
        else
            return optionContainer;
    }

    @Override
    public void setOptionMenu(boolean enable, boolean enable1, boolean enable2, List<MenuData> items) {
        // At most the first two items are read. Each icon loads asynchronously into the same
        // options1 image, so whichever loads last is shown, and both report option 1 when clicked.
        for (int i = 0; i < 2 && i < items.size(); i++) {
            MenuData menuData = items.get(i);
            String icon = menuData.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                H5ImageUtil.loadImage(icon, new H5ImageListener() {
                    @Override
                    public void onImage(Bitmap bitmap) {
                        ImageView ivmore = options1.findViewById(R.id.o1image);
                        ivmore.setImageBitmap(bitmap);
                        ivmore.setVisibility(View.VISIBLE);
                        options1.setVisibility(View.VISIBLE);
                        ivmore.setOnClickListener(v -> {
                            invokeOptionClickEvent(1, false);
                        });
                    }
                });
            }
        }
    }

    @Override
    public View getPopAnchor() {
        // Popup menus are anchored to the whole option container, not to a single option.
        return optionContainer;
    }
}

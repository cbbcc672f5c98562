// Stand-in for mPaaS Nebula's H5TitleView (library not served): a mini program page's title bar,
// as the page sets it up and uses it; getContentView() is the bar's view. setH5Page gives it its
// page.
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.h5container.api.H5Page;

import java.util.List;

public interface H5TitleView {

    /** One entry of the page's option menu. */
    class MenuData {
        private final String icon;

        public MenuData(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }
    }

    void setH5Page(H5Page h5Page);

    void setTitleImage(Bitmap bitmap);

    int getBackgroundColor();

    void setBackgroundAlphaValue(int alpha);

    void setTitleTxtColor(int color);

    void setBackgroundColor(int color);

    String getTitle();

    void setTitle(String title);

    void showTitleLoading(boolean show);

    void setSubTitle(String subTitle);

    TextView getMainTitleView();

    TextView getSubTitleView();

    void resetTitle();

    View getContentView();

    void showBackButton(boolean show);

    void showCloseButton(boolean show);

    void showBackHome(boolean show);

    void showOptionMenu(boolean show);

    View getOptionMenuContainer(int index);

    void setOptionMenu(boolean reset, boolean override, boolean isTinyApp, List<MenuData> items);

    View getPopAnchor();
}

/*
 * Binds menu entries, each a name and an icon, into a flexbox grid whose item widths are computed
 * from the screen width. Callers must pass the item count through setMenuSize before binding,
 * because convert compares each position with it to find the last item.
 */
package com.brivitia.invoicing.business.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.baselib.base.LibApp;
import com.example.baselib.utils.utils.GlideUtils;
import com.example.baselib.utils.utils.ScreenUtil;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Personal.bean.MineList;

public class MenuAdapter extends BaseQuickAdapter<MineList, BaseViewHolder> {
    /**
     * Stays 0 until it is set, so no position equals menuSize-1 and every item gets the narrow
     * width.
     */
    int menuSize = 0;
    public MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setMenuSize(int menuSize) {
        this.menuSize = menuSize;
    }
    @Override
    protected void convert(BaseViewHolder helper, MineList menu) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) lp;
            // With a 1080-pixel screen and menuSize 5, position 4 gets (int)(1080*.96)=1036 and
            // fills a row alone, while every other item gets (int)(1080*.46)=496, so two fit per
            // row. Widths change only when the item uses FlexboxLayoutManager's layout params.
            if (helper.getAdapterPosition() == menuSize-1) {
                //数量为奇数时最后一个Item单独占一整行
                if(menuSize%2 != 0){
                    flexboxLp.setWidth((int) (ScreenUtil.getScreenWidth(LibApp.getInstance()) * .96));
                }else{
                    flexboxLp.setWidth((int) (ScreenUtil.getScreenWidth(LibApp.getInstance()) * .46));
                }

            }else{
                flexboxLp.setWidth((int) (ScreenUtil.getScreenWidth(LibApp.getInstance()) * .46));
            }

        }

        ImageView imageView = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(menu.getName());//名称
        GlideUtils.getInstance().with(imageView).displayImage(menu.getIcon(),imageView,GlideUtils.requestOptions);//图标
    }

}

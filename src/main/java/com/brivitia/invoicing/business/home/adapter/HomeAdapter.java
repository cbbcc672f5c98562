/*
 * Binds home-page article entries into list rows, setting title and time text and loading the
 * article image through Glide with 8-pixel rounded corners. It also declares NoticeHolder, the row
 * holder used by both this adapter and AdvAdapter.
 */
package com.brivitia.invoicing.business.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.bean.HomeBean;

public class HomeAdapter extends BaseQuickAdapter<HomeBean.ArticleBean, HomeAdapter.NoticeHolder> {

    public HomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(NoticeHolder helper, HomeBean.ArticleBean article) {
        helper.setText(R.id.tv_title,article.getTitle());//内容
        helper.setText(R.id.tv_date,article.getTime());//时间

        ImageView imageView = helper.getView(R.id.iv_image);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new RoundedCorners(8));
        Glide.with(mContext).load(article.getImage()).apply(requestOptions).into(imageView);

    }

    /**
     * A plain BaseViewHolder subclass with no extra state. Because it is public and static,
     * AdvAdapter can also name it as its holder type.
     */
    public static class NoticeHolder extends BaseViewHolder {
        public NoticeHolder(View view) {
            super(view);

        }
    }
}

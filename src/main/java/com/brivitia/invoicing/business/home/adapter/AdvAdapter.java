/*
 * Binds advertisement entries into list rows, setting each row's title and time text and loading
 * its image through Glide with corners rounded by 8 pixels. The row holder type is HomeAdapter's,
 * so the two adapters share one holder class.
 */
package com.brivitia.invoicing.business.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.bean.AdvBean;

public class AdvAdapter extends BaseQuickAdapter<AdvBean.DataBean, HomeAdapter.NoticeHolder> {

    public AdvAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(HomeAdapter.NoticeHolder helper, AdvBean.DataBean article) {
        helper.setText(R.id.tv_title,article.getTitle());//内容
        helper.setText(R.id.tv_date,article.getTime());//时间

        ImageView imageView = helper.getView(R.id.iv_image);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new RoundedCorners(8));
        // mContext is BaseQuickAdapter's context, and Glide ties the image load to it.
        Glide.with(mContext).load(article.getImage()).apply(requestOptions).into(imageView);

    }
}

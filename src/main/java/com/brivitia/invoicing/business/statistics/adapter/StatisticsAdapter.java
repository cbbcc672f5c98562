/*
 * Binds each statistics row to the adapter_statistics layout. BaseQuickAdapter calls convert once
 * per shown row with that row's DataBean, which fills the date and three labelled counts, while
 * the fragments own the data list and replace or append it.
 */
package com.brivitia.invoicing.business.statistics.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.statistics.bean.StatisticsBean;

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsBean.DataBean, BaseViewHolder> {

    public StatisticsAdapter() {
        super(R.layout.adapter_statistics);
    }
    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean.DataBean item) {
        helper.getView(R.id.view);
        LinearLayout ll_details = helper.getView(R.id.ll_details);
        helper.setText(R.id.tv_date, item.getDate());

        // Each count follows a fixed label in the same TextView, so a row reads label then number.
        helper.setText(R.id.tv_wholesale,"批发团购量："+item.getWholesaleNum());
        helper.setText(R.id.tv_retailnum,"零售订单量："+item.getRetailNum());
        helper.setText(R.id.tv_usernum,"注册用户："+item.getUserNum());
    }
}

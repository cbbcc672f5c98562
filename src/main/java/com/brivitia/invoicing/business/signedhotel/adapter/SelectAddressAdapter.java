/*
 * Shows a list of address entries, one row per AddressBean.DataBean, built from the
 * item_select_address layout with the entry's name in the tv_address text view.
 */
package com.brivitia.invoicing.business.signedhotel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.bean.AddressBean;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean.DataBean,BaseViewHolder> {
    public SelectAddressAdapter(List<AddressBean.DataBean> data) {
        super(R.layout.item_select_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataBean item) {
        TextView mTvAddress = helper.getView(R.id.tv_address);
        // The row shows only the name; no other field of the entry is bound here.
        mTvAddress.setText(item.getName());
    }
}

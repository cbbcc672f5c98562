/*
 * Lists province entries, one row per ProvinceBean, each built from the
 * adapter_hotel_new_thrid_step layout.
 */
package com.brivitia.invoicing.business.signedhotel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;

import java.util.List;

/**
 * 省级数据
 */

public class SignedHotelNewThirdAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public SignedHotelNewThirdAdapter(List<ProvinceBean> data) {
        super(R.layout.adapter_hotel_new_thrid_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        // Each row shows only the province name in mTv; no other field of the bean is bound.
        helper.setText(R.id.mTv, item.getName());
    }

}

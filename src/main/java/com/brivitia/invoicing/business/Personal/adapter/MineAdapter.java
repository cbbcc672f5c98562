/*
 * Binds each MineList item to a row of the layout passed to the constructor. The item's name goes
 * into the text view, and its icon is loaded into the image view through GlideUtils with the
 * shared request options.
 */
package com.brivitia.invoicing.business.Personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.baselib.utils.utils.GlideUtils;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Personal.bean.MineList;

public class MineAdapter extends BaseQuickAdapter<MineList, BaseViewHolder> {
    public MineAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineList menu) {
        // Both ids must exist in the row layout supplied at construction.
        ImageView imageView = baseViewHolder.getView(R.id.mineIV);
        TextView textView = baseViewHolder.getView(R.id.mineTV);
        textView.setText(menu.getName());
        GlideUtils.getInstance()
                .with(imageView)
                .displayImage(menu.getIcon(), imageView, GlideUtils.requestOptions);
    }
}

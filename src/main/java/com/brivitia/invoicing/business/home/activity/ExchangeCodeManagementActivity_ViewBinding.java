/*
 * Fills ExchangeCodeManagementActivity's two button fields by id under a root view and sets them
 * back to null on unbind. The one-argument constructor searches the activity's decor view, so the
 * layout must already be set.
 */
package com.brivitia.invoicing.business.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class ExchangeCodeManagementActivity_ViewBinding implements Unbinder {
    private ExchangeCodeManagementActivity target;

    public ExchangeCodeManagementActivity_ViewBinding(ExchangeCodeManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeCodeManagementActivity_ViewBinding(ExchangeCodeManagementActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or is not a LinearLayout.
        target.mGenerateMemberCardBtn = Utils.findRequiredViewAsType(source, R.id.ll_generate_member_card, "field 'mGenerateMemberCardBtn'", LinearLayout.class);
        target.mGenerateGoodCardBtn = Utils.findRequiredViewAsType(source, R.id.ll_generate_good_card, "field 'mGenerateGoodCardBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExchangeCodeManagementActivity target = this.target;
        // Unbinding works only once. A second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGenerateMemberCardBtn = null;
        target.mGenerateGoodCardBtn = null;
    }
}

/*
 * Connects the views of the staff-add layout to StaffAddActivity's fields, and later clears them.
 * The constructor finds each view by id under a root view, type-checks it, and assigns it. unbind
 * nulls every bound field and rejects a second call.
 */
package com.brivitia.invoicing.business.staff.add.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class StaffAddActivity_ViewBinding implements Unbinder {
  private StaffAddActivity target;

  public StaffAddActivity_ViewBinding(StaffAddActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StaffAddActivity_ViewBinding(StaffAddActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has the wrong view type; the quoted text names the
    // field in that failure.
    target.mMphoneEt = Utils.findRequiredViewAsType(source, R.id.mphone_et, "field 'mMphoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mButtonGetCode = Utils.findRequiredViewAsType(source, R.id.button_get_code, "field 'mButtonGetCode'", Button.class);
    target.mTextviewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mTextviewTime'", TextView.class);
    target.mMnameEt = Utils.findRequiredViewAsType(source, R.id.mname_et, "field 'mMnameEt'", EditText.class);
    target.mIdcardEt = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'mIdcardEt'", EditText.class);
    target.mPositionEt = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'mPositionEt'", EditText.class);
    target.mCreateTv = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'mCreateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mMphoneEt = null;
    target.mCodeEt = null;
    target.mButtonGetCode = null;
    target.mTextviewTime = null;
    target.mMnameEt = null;
    target.mIdcardEt = null;
    target.mPositionEt = null;
    target.mCreateTv = null;
  }
}

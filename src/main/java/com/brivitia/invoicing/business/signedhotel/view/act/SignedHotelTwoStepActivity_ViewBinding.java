/*
 * Connects the views of a SignedHotelTwoStepActivity layout to that activity's fields, and later
 * clears them. The constructor looks up each view by resource id under a root view, checks its
 * type, and stores it in the matching field. unbind then nulls the same fields, and it can succeed
 * only once per binding.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class SignedHotelTwoStepActivity_ViewBinding implements Unbinder {
  private SignedHotelTwoStepActivity target;

  public SignedHotelTwoStepActivity_ViewBinding(SignedHotelTwoStepActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignedHotelTwoStepActivity_ViewBinding(SignedHotelTwoStepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtDockName = Utils.findRequiredViewAsType(source, R.id.mEtDockName, "field 'mEtDockName'", EditText.class);
    target.mEtDockPhone = Utils.findRequiredViewAsType(source, R.id.mEtDockPhone, "field 'mEtDockPhone'", EditText.class);
    target.mCvNowSave = Utils.findRequiredViewAsType(source, R.id.mCvNowSave, "field 'mCvNowSave'", CardView.class);
    target.mCvNextSave = Utils.findRequiredViewAsType(source, R.id.mCvNextSave, "field 'mCvNextSave'", CardView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.mTvSave, "field 'mTvSave'", TextView.class);
    target.mTvNextSave = Utils.findRequiredViewAsType(source, R.id.mTvNextSave, "field 'mTvNextSave'", TextView.class);
    // Field and id names differ here, so renaming either the layout id or the field requires
    // changing this line.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SignedHotelTwoStepActivity target = this.target;
    // Calling unbind a second time throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtDockName = null;
    target.mEtDockPhone = null;
    target.mCvNowSave = null;
    target.mCvNextSave = null;
    target.mTvSave = null;
    target.mTvNextSave = null;
    target.mAddress = null;
  }
}

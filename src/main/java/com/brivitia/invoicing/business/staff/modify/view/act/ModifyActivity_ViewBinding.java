/*
 * Binds ModifyActivity's view fields to its layout views by id and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view, and the two-argument
 * form searches any given root. Each lookup throws, naming the field, if the id is missing or the
 * view has a different type. unbind drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.brivitia.invoicing.business.staff.modify.view.act;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target) {
    // The activity's content must already be set, since the lookup searches its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target, View source) {
    this.target = target;

    target.mPhotosTv = Utils.findRequiredViewAsType(source, R.id.photos_tv, "field 'mPhotosTv'", TextView.class);
    target.mNamesTv = Utils.findRequiredViewAsType(source, R.id.names_tv, "field 'mNamesTv'", TextView.class);
    target.mCodesTv = Utils.findRequiredViewAsType(source, R.id.codes_tv, "field 'mCodesTv'", TextView.class);
    target.mPositionsEt = Utils.findRequiredViewAsType(source, R.id.positions_et, "field 'mPositionsEt'", EditText.class);
    target.mTimesTv = Utils.findRequiredViewAsType(source, R.id.times_tv, "field 'mTimesTv'", TextView.class);
    target.mSeyRb = Utils.findRequiredViewAsType(source, R.id.sey_rb, "field 'mSeyRb'", RadioButton.class);
    target.mNoRb = Utils.findRequiredViewAsType(source, R.id.no_rb, "field 'mNoRb'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check rather than
    // nulling the fields twice.
    this.target = null;

    target.mPhotosTv = null;
    target.mNamesTv = null;
    target.mCodesTv = null;
    target.mPositionsEt = null;
    target.mTimesTv = null;
    target.mSeyRb = null;
    target.mNoRb = null;
    target.mRg = null;
    target.mSubmitTv = null;
  }
}

/*
 * Wires SignedHotelNewThirdStepActivity to its layout. The constructor looks up each bound view by
 * id and stores it in the activity's field, and gives the six clickable views a listener that
 * forwards to onJump. Views that got listeners are kept in fields so unbind can detach them later,
 * and unbind clears every activity field the constructor set. Construction needs the layout
 * already in place, and unbind may run only once.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class SignedHotelNewThirdStepActivity_ViewBinding implements Unbinder {
  private SignedHotelNewThirdStepActivity target;

  /**
   * Each field from here to view2131297172 keeps one view that was given a click listener, so
   * unbind can remove it.
   */
  private View view2131297174;

  private View view2131297217;

  private View view2131297169;

  private View view2131297173;

  private View view2131297171;

  private View view2131297172;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public SignedHotelNewThirdStepActivity_ViewBinding(SignedHotelNewThirdStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignedHotelNewThirdStepActivity_ViewBinding(final SignedHotelNewThirdStepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddress'", TextView.class);
    target.mEtLicenseName = Utils.findRequiredViewAsType(source, R.id.mEtLicenseName, "field 'mEtLicenseName'", EditText.class);
    target.mEtCreditCode = Utils.findRequiredViewAsType(source, R.id.mEtCreditCode, "field 'mEtCreditCode'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.mEtCardNumber, "field 'mEtCardNumber'", EditText.class);
    target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.mEtAccountName, "field 'mEtAccountName'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.mEtBankName, "field 'mEtBankName'", EditText.class);
    target.mEtBankBranchName = Utils.findRequiredViewAsType(source, R.id.mEtBankBranchName, "field 'mEtBankBranchName'", EditText.class);
    // Views bound both to a field and to onJump are found once, cast and stored, then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.mTvProvince, "field 'mTvProvince' and method 'onJump'");
    target.mTvProvince = Utils.castView(view, R.id.mTvProvince, "field 'mTvProvince'", TextView.class);
    view2131297174 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one it handled,
    // so a quick double tap reaches onJump once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCity, "field 'mTvCity' and method 'onJump'");
    target.mTvCity = Utils.castView(view, R.id.mTvCity, "field 'mTvCity'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
    target.mEtBankNumber = Utils.findRequiredViewAsType(source, R.id.mEtBankNumber, "field 'mEtBankNumber'", EditText.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.mTvSave, "field 'mTvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCvNowSave, "field 'mCvNowSave' and method 'onJump'");
    target.mCvNowSave = Utils.castView(view, R.id.mCvNowSave, "field 'mCvNowSave'", CardView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
    target.mTvNextSave = Utils.findRequiredViewAsType(source, R.id.mTvNextSave, "field 'mTvNextSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCvNext, "field 'mCvNext' and method 'onJump'");
    target.mCvNext = Utils.castView(view, R.id.mCvNext, "field 'mCvNext'", CardView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
    // mCvProvince and mCvCity only route clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mCvProvince, "method 'onJump'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCvCity, "method 'onJump'");
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJump(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignedHotelNewThirdStepActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddress = null;
    target.mEtLicenseName = null;
    target.mEtCreditCode = null;
    target.mEtName = null;
    target.mEtCardNumber = null;
    target.mEtAccountName = null;
    target.mEtBankName = null;
    target.mEtBankBranchName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mEtBankNumber = null;
    target.mTvSave = null;
    target.mCvNowSave = null;
    target.mTvNextSave = null;
    target.mCvNext = null;

    // Detaching the listeners stops later clicks from calling onJump on an activity whose view
    // fields are now null.
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}

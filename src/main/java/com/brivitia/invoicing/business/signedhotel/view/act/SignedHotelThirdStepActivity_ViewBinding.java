/*
 * Connects SignedHotelThirdStepActivity's annotated fields to views in its layout and sends the
 * four upload rows' clicks to its onClick. The constructor looks up each view by id, fails at once
 * when one is missing or has the wrong type, and keeps the row views so unbind can detach their
 * listeners. unbind clears the activity's view fields and those listeners, and it may run only
 * once.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class SignedHotelThirdStepActivity_ViewBinding implements Unbinder {
  private SignedHotelThirdStepActivity target;

  private View rlBusinessView;

  private View rlContractView;

  private View rlContractSettlementView;

  private View rlSignatureView;

  public SignedHotelThirdStepActivity_ViewBinding(SignedHotelThirdStepActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SignedHotelThirdStepActivity_ViewBinding(final SignedHotelThirdStepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mIvBusiness = Utils.findRequiredViewAsType(source, R.id.mIvBusiness, "field 'mIvBusiness'", ImageView.class);
    target.mIvExample1 = Utils.findRequiredViewAsType(source, R.id.mIvExample1, "field 'mIvExample1'", ImageView.class);
    target.mIvContract = Utils.findRequiredViewAsType(source, R.id.mIvContract, "field 'mIvContract'", ImageView.class);
    target.mIvExample2 = Utils.findRequiredViewAsType(source, R.id.mIvExample2, "field 'mIvExample2'", ImageView.class);
    target.mIvContractSettlement = Utils.findRequiredViewAsType(source, R.id.mIvContractSettlement, "field 'mIvContractSettlement'", ImageView.class);
    target.mIvExample3 = Utils.findRequiredViewAsType(source, R.id.mIvExample3, "field 'mIvExample3'", ImageView.class);
    target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.mIvSignature, "field 'mIvSignature'", ImageView.class);
    target.mIvExample4 = Utils.findRequiredViewAsType(source, R.id.mIvExample4, "field 'mIvExample4'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.mTvSubmit, "field 'mTvSubmit'", TextView.class);
    target.mCvSubmit = Utils.findRequiredViewAsType(source, R.id.mCvSubmit, "field 'mCvSubmit'", CardView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddress'", TextView.class);
    // mCvSubmit gets no click listener here; the activity sets that listener itself in initView.
    view = Utils.findRequiredView(source, R.id.mRlBusiness, "method 'onClick'");
    rlBusinessView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap on a row does not
    // open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlContract, "method 'onClick'");
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlContractSettlement, "method 'onClick'");
    rlContractSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlSignature, "method 'onClick'");
    rlSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignedHotelThirdStepActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBusiness = null;
    target.mIvExample1 = null;
    target.mIvContract = null;
    target.mIvExample2 = null;
    target.mIvContractSettlement = null;
    target.mIvExample3 = null;
    target.mIvSignature = null;
    target.mIvExample4 = null;
    target.mTvSubmit = null;
    target.mCvSubmit = null;
    target.mAddress = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // released activity.
    rlBusinessView.setOnClickListener(null);
    rlBusinessView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;
    rlContractSettlementView.setOnClickListener(null);
    rlContractSettlementView = null;
    rlSignatureView.setOnClickListener(null);
    rlSignatureView = null;
  }
}

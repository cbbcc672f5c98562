/*
 * Wires LoginActivity's fields to views under a root view and routes clicks on seven of them to
 * onViewClicked through debouncing listeners. The one-argument constructor uses the window's decor
 * view as that root. Each clickable view is also held in a field of its own here, so unbind can
 * still detach its listener after clearing the activity's fields. Unbind may run only once.
 */
package com.brivitia.invoicing.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivitia.invoicing.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held apart from the activity's fields so unbind can reach each view after the activity fields
   * are set to null.
   */
  private View verificationCodeView;

  private View imgYesView;

  private View imgNoView;

  private View buttonGetCodeView;

  private View buttonLoginView;

  private View loginxieyiView;

  private View loginyinsiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is not a TextView.
    target.textviewCodeTip = Utils.findRequiredViewAsType(source, R.id.textview_code_tip, "field 'textviewCodeTip'", TextView.class);
    View view;
    // Clickable views are first found as plain Views and then cast, so the same reference takes
    // the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.verification_code_login, "field 'verificationCodeLogin' and method 'onViewClicked'");
    target.verificationCodeLogin = Utils.castView(view, R.id.verification_code_login, "field 'verificationCodeLogin'", TextView.class);
    verificationCodeView = view;
    // DebouncingOnClickListener drops a further click that comes before it has re-enabled clicks,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this listener can call back into the activity.
        target.onViewClicked(p0);
      }
    });
    target.edittextPhone = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'edittextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_yes, "field 'imgYes' and method 'onViewClicked'");
    target.imgYes = Utils.castView(view, R.id.img_yes, "field 'imgYes'", ImageView.class);
    imgYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_no, "field 'imgNo' and method 'onViewClicked'");
    target.imgNo = Utils.castView(view, R.id.img_no, "field 'imgNo'", ImageView.class);
    imgNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edittextPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'edittextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_get_code, "field 'buttonGetCode' and method 'onViewClicked'");
    target.buttonGetCode = Utils.castView(view, R.id.button_get_code, "field 'buttonGetCode'", Button.class);
    buttonGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginxieyi, "field 'loginxieyi' and method 'onViewClicked'");
    target.loginxieyi = Utils.castView(view, R.id.loginxieyi, "field 'loginxieyi'", TextView.class);
    loginxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ysxiey id binds to the field loginyinsi; the quoted names in the messages follow the
    // field names, not the ids.
    view = Utils.findRequiredView(source, R.id.ysxiey, "field 'loginyinsi' and method 'onViewClicked'");
    target.loginyinsi = Utils.castView(view, R.id.ysxiey, "field 'loginyinsi'", TextView.class);
    loginyinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRb gets no click listener; only its checked state is read, at login.
    target.mCb = Utils.findRequiredViewAsType(source, R.id.mRb, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared so the activity no longer holds these views.
    target.textviewCodeTip = null;
    target.verificationCodeLogin = null;
    target.edittextPhone = null;
    target.imgYes = null;
    target.imgNo = null;
    target.edittextPassword = null;
    target.buttonGetCode = null;
    target.buttonLogin = null;
    target.loginxieyi = null;
    target.loginyinsi = null;
    target.mCb = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    imgYesView.setOnClickListener(null);
    imgYesView = null;
    imgNoView.setOnClickListener(null);
    imgNoView = null;
    buttonGetCodeView.setOnClickListener(null);
    buttonGetCodeView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    loginxieyiView.setOnClickListener(null);
    loginxieyiView = null;
    loginyinsiView.setOnClickListener(null);
    loginyinsiView = null;
  }
}

/*
 * Links the registration layout's views to the activity's fields by id. Each required lookup
 * throws with the field description when the view is missing or has the wrong type. The back
 * button, the code button and the protocol text forward clicks to onViewClicked through debouncing
 * listeners. Those three views are kept so that unbind can detach their listeners and clear every
 * field, and unbind may run only once.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class RegisterAccountActivity_ViewBinding<T extends RegisterAccountActivity> implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call detects this.
   */
  protected T target;

  /**
   * These three fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131298050;

  private View view2131298045;

  private View view2131298055;

  @UiThread
  public RegisterAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    view2131298050 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one and
    // passes the others to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and casts the view in one call, for views that have no click handler.
    target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
    target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getVerfication, "field 'registerGetVerfication' and method 'onViewClicked'");
    target.registerGetVerfication = Utils.castView(view, R.id.register_getVerfication, "field 'registerGetVerfication'", LinearLayout.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.register_getVerfication_tv = Utils.findRequiredViewAsType(source, R.id.register_getVerfication_tv, "field 'register_getVerfication_tv'", TextView.class);
    target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
    target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registermsg_tv, "field 'registermsgTv' and method 'onViewClicked'");
    target.registermsgTv = Utils.castView(view, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
    view2131298055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerSuccessTv = Utils.findRequiredViewAsType(source, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind, which would otherwise dereference the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.register_getVerfication_tv = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    // Removing each listener drops its reference to the activity held by the anonymous class.
    view2131298050.setOnClickListener(null);
    view2131298050 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298055.setOnClickListener(null);
    view2131298055 = null;

    this.target = null;
  }
}

/*
 * Binds ForgetPwdActivity's back image and fragment container with ButterKnife. Clicks on the back
 * image go to the activity's no-argument onViewClicked, and unbind clears both fields and the
 * listener. The binding must exist before the activity reads these fields, and unbind can be
 * called only once.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set below.
   */
  private View view2131297182;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack' and method 'onViewClicked'");
    target.forgetPwdTitleBack = Utils.castView(view, R.id.forget_pwd_title_back, "field 'forgetPwdTitleBack'", ImageView.class);
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The container is bound but gets no listener, so unbind only clears its field.
    target.forgetPwdFragment = Utils.findRequiredViewAsType(source, R.id.forget_pwd_fragment, "field 'forgetPwdFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so it throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetPwdTitleBack = null;
    target.forgetPwdFragment = null;

    view2131297182.setOnClickListener(null);
    view2131297182 = null;

    this.target = null;
  }
}

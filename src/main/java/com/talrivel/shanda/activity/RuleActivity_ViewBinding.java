/*
 * Links the rules screen's toolbar back icon and title to RuleActivity's fields by id. Both
 * lookups are required and throw if the view is missing or has the wrong type. Taps on the back
 * icon pass through a debouncing listener to onViewClicked. The icon is kept so that unbind can
 * detach its listener and clear both fields, and unbind may run only once.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class RuleActivity_ViewBinding<T extends RuleActivity> implements Unbinder {
  protected T target;

  private View view2131298336;

  @UiThread
  public RuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so that a failed lookup reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    view2131298336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, because the activity's onViewClicked takes no View.
        target.onViewClicked();
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131298336.setOnClickListener(null);
    view2131298336 = null;

    this.target = null;
  }
}

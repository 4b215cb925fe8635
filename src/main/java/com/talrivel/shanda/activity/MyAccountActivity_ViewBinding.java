/*
 * Binds MyAccountActivity's balance text, record list, refresh layout and bottom line view from
 * the source view, and routes clicks on the back and recharge views to onViewClicked through
 * debouncing listeners. unbind reverses this: it clears the bound fields and detaches both
 * listeners, and a second call throws because target is already null.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener; the field below does the same for
   * the recharge button.
   */
  private View view2131297731;

  private View view2131298025;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myBanlance = Utils.findRequiredViewAsType(source, R.id.my_banlance, "field 'myBanlance'", TextView.class);
    target.myAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_account_recyclerView, "field 'myAccountRecyclerView'", RecyclerView.class);
    target.myAccountRefresh = Utils.findRequiredViewAsType(source, R.id.my_account_refresh, "field 'myAccountRefresh'", BGARefreshLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line_bottom, "field 'line'");
    // findRequiredView uses the description string in its error message if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.my_account_back, "method 'onViewClicked'");
    view2131297731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myBanlance = null;
    target.myAccountRecyclerView = null;
    target.myAccountRefresh = null;
    target.line = null;

    view2131297731.setOnClickListener(null);
    view2131297731 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;

    this.target = null;
  }
}

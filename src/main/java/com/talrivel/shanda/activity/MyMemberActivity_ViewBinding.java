/*
 * Binds the member screen's views into a MyMemberActivity and routes three clickable views to its
 * onViewClicked(View). The constructor looks up every view in the given source view and stores it
 * in the target's fields. It attaches a debounced click listener to the pay button, the back view
 * and the open view. unbind() reverses this: it nulls the nine target fields, detaches the three
 * listeners and forgets the target. It may be called only once.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;

public class MyMemberActivity_ViewBinding<T extends MyMemberActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The click views are kept only so that unbind() can remove their listeners. No field on the
   * target holds the back and open views.
   */
  private View goonPayMemberClickView;

  private View memberListBackClickView;

  private View openNowClickView;

  @UiThread
  public MyMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source, or if the view has another
    // type. The quoted description goes into that exception's message.
    target.noOpenLayout = Utils.findRequiredViewAsType(source, R.id.no_open_layout, "field 'noOpenLayout'", RelativeLayout.class);
    target.meAvatorSimg = Utils.findRequiredViewAsType(source, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
    target.memberUserName = Utils.findRequiredViewAsType(source, R.id.member_userName, "field 'memberUserName'", TextView.class);
    target.memberLastTime = Utils.findRequiredViewAsType(source, R.id.member_last_time, "field 'memberLastTime'", TextView.class);
    target.yesOpenLayout = Utils.findRequiredViewAsType(source, R.id.yes_open_layout, "field 'yesOpenLayout'", RelativeLayout.class);
    target.openMemberRecord = Utils.findRequiredViewAsType(source, R.id.open_member_record, "field 'openMemberRecord'", RecyclerView.class);
    // The field is stateMemberRefresh, but the id it binds is state_member_view.
    target.stateMemberRefresh = Utils.findRequiredViewAsType(source, R.id.state_member_view, "field 'stateMemberRefresh'", BGARefreshLayout.class);
    View view;
    // One lookup serves both the goonPayMember field and its click listener.
    view = Utils.findRequiredView(source, R.id.goon_pay_member, "field 'goonPayMember' and method 'onViewClicked'");
    target.goonPayMember = Utils.castView(view, R.id.goon_pay_member, "field 'goonPayMember'", Button.class);
    goonPayMemberClickView = view;
    // All three listeners call the same onViewClicked(View), so the activity must tell the clicks
    // apart by view id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", RelativeLayout.class);
    // The back view gets only a listener and no field.
    view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
    memberListBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_now, "method 'onViewClicked'");
    openNowClickView = view;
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
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noOpenLayout = null;
    target.meAvatorSimg = null;
    target.memberUserName = null;
    target.memberLastTime = null;
    target.yesOpenLayout = null;
    target.openMemberRecord = null;
    target.stateMemberRefresh = null;
    target.goonPayMember = null;
    target.noRecord = null;

    // Each anonymous listener captures the final target, so removing the listeners drops those
    // references to the activity.
    goonPayMemberClickView.setOnClickListener(null);
    goonPayMemberClickView = null;
    memberListBackClickView.setOnClickListener(null);
    memberListBackClickView = null;
    openNowClickView.setOnClickListener(null);
    openNowClickView = null;

    // Clearing the target last makes any later unbind() fail at the null check.
    this.target = null;
  }
}

/*
 * Links SearchInforActivity's annotated fields to the views found by id under source, and sends
 * clicks on the cancel and clear-history views to onViewClicked. unbind undoes all of it: fields
 * go to null, both listeners are removed and target is cleared, so a second call throws
 * IllegalStateException.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchInforActivity_ViewBinding<T extends SearchInforActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can detach its listener.
   */
  private View view2131298108;

  /**
   * Keeps the clear-history view for the same reason.
   */
  private View view2131296672;

  @UiThread
  public SearchInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another type, naming
    // the field in the message.
    target.recliveList = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'recliveList'", RecyclerView.class);
    target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", TagFlowLayout.class);
    target.searchHistoryRl = Utils.findRequiredViewAsType(source, R.id.search_history_rl, "field 'searchHistoryRl'", RelativeLayout.class);
    // The cancel view is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    view2131298108 = view;
    // Debounced so rapid repeated taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
    target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.liveList_bga, "field 'courseListRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_search_history, "method 'onViewClicked'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recliveList = null;
    target.searchFlowlayout = null;
    target.searchHistoryRl = null;
    target.searchCancel = null;
    target.searchEdit = null;
    target.nodata_lin = null;
    target.empty_message = null;
    target.courseListRefresh = null;

    // Removing the listeners drops their references to the activity along with the fields.
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;

    this.target = null;
  }
}

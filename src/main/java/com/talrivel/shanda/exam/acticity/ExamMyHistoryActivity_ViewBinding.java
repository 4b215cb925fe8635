/*
 * Looks up the exam history screen's list, refresh layout, type and order labels, arrows and title
 * divider in a root view and stores them on the activity. It also sends clicks on three views to
 * the activity's click handlers. The constructor fills seven target fields and keeps the three
 * clickable views so that unbind can later detach their listeners. Build it on the UI thread once
 * the layout exists, and call unbind at most once: unbind nulls the fields, removes the listeners
 * and clears target, so a second call throws.
 */
package com.talrivel.shanda.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

public class ExamMyHistoryActivity_ViewBinding<T extends ExamMyHistoryActivity> implements Unbinder {
  /**
   * The activity being bound; set back to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; they are never read
   * for anything else.
   */
  private View view2131297033;

  private View view2131297048;

  private View view2131297040;

  @UiThread
  public ExamMyHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.examHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_history_recyclerView, "field 'examHistoryRecyclerView'", RecyclerView.class);
    target.examHistoryRefresh = Utils.findRequiredViewAsType(source, R.id.exam_history_refresh, "field 'examHistoryRefresh'", BGARefreshLayout.class);
    target.examHistoryTypeTv = Utils.findRequiredViewAsType(source, R.id.exam_history_type_tv, "field 'examHistoryTypeTv'", TextView.class);
    target.examHistoryTypeImg = Utils.findRequiredViewAsType(source, R.id.exam_history_type_img, "field 'examHistoryTypeImg'", ImageView.class);
    target.examHistoryOrderTv = Utils.findRequiredViewAsType(source, R.id.exam_history_order_tv, "field 'examHistoryOrderTv'", TextView.class);
    target.examHistoryOrderArrow = Utils.findRequiredViewAsType(source, R.id.exam_history_order_arrow, "field 'examHistoryOrderArrow'", ImageView.class);
    target.examHistoryTitleBottomLine = Utils.findRequiredView(source, R.id.exam_history_title_bottom_line, "field 'examHistoryTitleBottomLine'");
    // The local view is reused for each clickable view, so each one is saved in its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.exam_history_back, "method 'onViewClicked'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back view calls the no-argument handler.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_history_type_layout, "method 'onViewClicked'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The type and order layouts both pass the clicked view, so a single handler on the
        // activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_history_order_layout, "method 'onViewClicked'");
    view2131297040 = view;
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
    // Fails fast on a second unbind instead of calling setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examHistoryRecyclerView = null;
    target.examHistoryRefresh = null;
    target.examHistoryTypeTv = null;
    target.examHistoryTypeImg = null;
    target.examHistoryOrderTv = null;
    target.examHistoryOrderArrow = null;
    target.examHistoryTitleBottomLine = null;

    // Detaching the listeners drops the anonymous classes that hold target, so views that outlive
    // the binding do not keep the activity.
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;

    // Cleared last, so that the null check at the top catches any later call.
    this.target = null;
  }
}

/*
 * Finds the past papers screen's header, sort and filter controls, list and refresh layout in the
 * given source view and stores them in the activity's fields. Four views get a click listener that
 * forwards to the one onViewClicked method, which must tell them apart by the id of the view it
 * receives. Each clickable view is also kept in a field of this binder so unbind can remove its
 * listener. unbind must run at most once, and afterwards the binder holds nothing.
 */
package com.talrivel.shanda.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

/**
 * Binds the past papers screen's views and routes the header and back clicks to onViewClicked.
 */
public class ExamRealTopicTestActivity_ViewBinding<T extends ExamRealTopicTestActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;
  /**
   * Kept only so unbind can detach the listener; the back view has no matching field in the
   * activity.
   */
  private View view_real_topic_back;
  private View view_real_classification_layout;
  private View view_real_sort_layout;
  private View view_real_filter_layout;

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id and names the field and method in the
    // message, so a renamed layout id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.real_classification_layout, "field 'realClassificationLayout' and method 'onViewClicked'");
    target.realClassificationLayout = Utils.castView(view, R.id.real_classification_layout, "field 'realClassificationLayout'", LinearLayout.class);
    view_real_classification_layout = view;
    // DebouncingOnClickListener drops any tap on a debounced view that arrives before the previous
    // tap has been handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realClassificationText = Utils.findRequiredViewAsType(source, R.id.real_classification_text, "field 'realClassificationText'", TextView.class);
    target.realClassificationImage = Utils.findRequiredViewAsType(source, R.id.real_classification_image, "field 'realClassificationImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_sort_layout, "field 'realSortLayout' and method 'onViewClicked'");
    target.realSortLayout = Utils.castView(view, R.id.real_sort_layout, "field 'realSortLayout'", LinearLayout.class);
    view_real_sort_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realSortText = Utils.findRequiredViewAsType(source, R.id.real_sort_text, "field 'realSortText'", TextView.class);
    target.realSortImage = Utils.findRequiredViewAsType(source, R.id.real_sort_image, "field 'realSortImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.real_filter_layout, "field 'realFilterLayout' and method 'onViewClicked'");
    target.realFilterLayout = Utils.castView(view, R.id.real_filter_layout, "field 'realFilterLayout'", LinearLayout.class);
    view_real_filter_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realFilterText = Utils.findRequiredViewAsType(source, R.id.real_filter_text, "field 'realFilterText'", TextView.class);
    target.realFilterImage = Utils.findRequiredViewAsType(source, R.id.real_filter_image, "field 'realFilterImage'", ImageView.class);
    // Typed as a plain View, so no cast check is made.
    target.realExamTitleBottomLine = Utils.findRequiredView(source, R.id.real_exam_title_bottom_line, "field 'realExamTitleBottomLine'");
    target.realTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.real_topic_recyclerView, "field 'realTopicRecyclerView'", RecyclerView.class);
    target.examListRefresh = Utils.findRequiredViewAsType(source, R.id.exam_list_refresh, "field 'examListRefresh'", BGARefreshLayout.class);
    // The back view is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.real_topic_back, "method 'onViewClicked'");
    view_real_topic_back = view;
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
    // A second call, or a call after the bindings were cleared, fails here instead of on a null
    // field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout.
    target.realClassificationLayout = null;
    target.realClassificationText = null;
    target.realClassificationImage = null;
    target.realSortLayout = null;
    target.realSortText = null;
    target.realSortImage = null;
    target.realFilterLayout = null;
    target.realFilterText = null;
    target.realFilterImage = null;
    target.realExamTitleBottomLine = null;
    target.realTopicRecyclerView = null;
    target.examListRefresh = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would keep it reachable through the view.
    view_real_topic_back.setOnClickListener(null);
    view_real_topic_back = null;
    view_real_classification_layout.setOnClickListener(null);
    view_real_classification_layout = null;
    view_real_sort_layout.setOnClickListener(null);
    view_real_sort_layout = null;
    view_real_filter_layout.setOnClickListener(null);
    view_real_filter_layout = null;

    // Set last, so the guard above rejects any later call.
    this.target = null;
  }
}

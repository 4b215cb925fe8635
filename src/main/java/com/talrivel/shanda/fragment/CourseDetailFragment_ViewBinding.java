/*
 * Connects CourseDetailFragment's @BindView fields and its onViewClicked handler to the views of
 * an inflated layout, and undoes that link. The constructor looks up each view by id in the source
 * view and stores it in the target's field. For the five clickable views it also keeps a private
 * reference and sets a debouncing listener that forwards to onViewClicked. unbind clears the
 * fields, then those listeners, then the target, so it can succeed only once.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;

public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove its listener
   * after the target's own field is nulled.
   */
  private View view2131296767;

  private View view2131296773;

  private View view2131297689;

  private View view2131297239;

  private View view2131297784;

  @UiThread
  public CourseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.courseDetailCourseName = Utils.findRequiredViewAsType(source, R.id.course_detail_course_name, "field 'courseDetailCourseName'", TextView.class);
    target.courseDetailTeacherSimg = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_simg, "field 'courseDetailTeacherSimg'", SimpleDraweeView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl' and method 'onViewClicked'");
    target.courseDetailFreeAuditionRl = Utils.castView(view, R.id.course_detail_free_audition_rl, "field 'courseDetailFreeAuditionRl'", RelativeLayout.class);
    view2131296767 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDetailBottomPrice = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_price, "field 'courseDetailBottomPrice'", TextView.class);
    target.courseContent = Utils.findRequiredViewAsType(source, R.id.course_detail_brief_content, "field 'courseContent'", WebView.class);
    target.courseDes = Utils.findRequiredViewAsType(source, R.id.course_detail_course_content, "field 'courseDes'", TextView.class);
    // Same pattern for the sign-up button. All five listeners call the same onViewClicked, which
    // tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.course_detail_signup_now_rl, "field 'courseDetailSignupNowRl' and method 'onViewClicked'");
    target.courseDetailSignupNowRl = Utils.castView(view, R.id.course_detail_signup_now_rl, "field 'courseDetailSignupNowRl'", RelativeLayout.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseDetailIsFree = Utils.findRequiredViewAsType(source, R.id.course_detail_is_free, "field 'courseDetailIsFree'", TextView.class);
    target.courseDetailBottomMoney = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_money, "field 'courseDetailBottomMoney'", TextView.class);
    target.courseDetailBottomSignupTv = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_signup_tv, "field 'courseDetailBottomSignupTv'", TextView.class);
    target.courseTypeTv = Utils.findRequiredViewAsType(source, R.id.course_detail_course_type, "field 'courseTypeTv'", TextView.class);
    target.howmanyLearn = Utils.findRequiredViewAsType(source, R.id.course_detail_howmany_learn, "field 'howmanyLearn'", TextView.class);
    target.memberMsg = Utils.findRequiredViewAsType(source, R.id.member_msg, "field 'memberMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_btn, "field 'memberBtn' and method 'onViewClicked'");
    target.memberBtn = Utils.castView(view, R.id.member_btn, "field 'memberBtn'", RelativeLayout.class);
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price_rel = Utils.findRequiredViewAsType(source, R.id.price_rel, "field 'price_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.free_tv, "field 'free_tv' and method 'onViewClicked'");
    target.free_tv = Utils.castView(view, R.id.free_tv, "field 'free_tv'", TextView.class);
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // open_advisory is a LinearLayout, so castView is given that class to check the found view
    // against.
    view = Utils.findRequiredView(source, R.id.open_advisory, "field 'open_advisory' and method 'onViewClicked'");
    target.open_advisory = Utils.castView(view, R.id.open_advisory, "field 'open_advisory'", LinearLayout.class);
    view2131297784 = view;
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
    // Reading target into a local and checking it makes a second unbind throw instead of touching
    // fields that are already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views, which matters when the
    // fragment outlives its layout, as the shared instance can.
    target.courseDetailCourseName = null;
    target.courseDetailTeacherSimg = null;
    target.courseDetailFreeAuditionRl = null;
    target.courseDetailBottomPrice = null;
    target.courseContent = null;
    target.courseDes = null;
    target.courseDetailSignupNowRl = null;
    target.courseDetailIsFree = null;
    target.courseDetailBottomMoney = null;
    target.courseDetailBottomSignupTv = null;
    target.courseTypeTv = null;
    target.howmanyLearn = null;
    target.memberMsg = null;
    target.memberBtn = null;
    target.price_rel = null;
    target.free_tv = null;
    target.open_advisory = null;

    // Listeners are removed through the stored views rather than through the target fields, which
    // are already null at this point.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;

    // Cleared last. This is the value the null check at the start of unbind reads.
    this.target = null;
  }
}

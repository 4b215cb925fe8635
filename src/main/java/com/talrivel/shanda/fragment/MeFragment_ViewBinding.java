/*
 * Binds the views of MeFragment's layout to the fragment's fields and routes clicks on sixteen
 * views to its single onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each id inside the source view. It stores typed references in fifteen fragment fields and
 * keeps every clickable view in a private field of its own. Each clickable view gets a debouncing
 * listener that forwards to target.onViewClicked. unbind clears the fragment's fields, detaches
 * each stored listener and drops the target, so it may run only once per binding.
 */
package com.talrivel.shanda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;

/**
 * T is bounded by MeFragment so the constructor and unbind can assign the fragment's view fields
 * directly, for MeFragment or any subclass of it.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks a binding that has already been
     * cleared.
     */
    protected T target;
    /**
     * Each viewNNN field keeps one view that received a click listener, so unbind can remove that
     * listener; the three views that only fill fields have no such entry.
     */
    private View view2131297654;
    private View view2131297669;
    private View view2131297670;
    private View view2131297675;
    private View view2131297680;
    private View view2131297668;
    private View view2131297676;
    private View view2131297677;
    private View view2131297672;
    private View view2131297674;
    private View view2131297671;
    private View view2131297679;
    private View view2131297683;
    private View view2131297678;
    private View view2131297681;
    private View view2131297673;

    /**
     * Every lookup below uses findRequiredView, which throws when the id is absent, so the
     * inflated layout must contain all of these ids or construction fails.
     */
    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // The description text names both the field and the method, so an error for a missing view
        // points at both uses of it.
        View view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
        // castView checks that the found view really is a SimpleDraweeView and reports the field
        // name if it is not.
        target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
        this.view2131297654 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call the same method; the fragment must tell them apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.me_my_course, "field 'meMyCourse' and method 'onViewClicked'");
        target.meMyCourse = Utils.castView(view2, R.id.me_my_course, "field 'meMyCourse'", RelativeLayout.class);
        this.view2131297669 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.me_my_exam, "field 'meMyExam' and method 'onViewClicked'");
        target.meMyExam = Utils.castView(view3, R.id.me_my_exam, "field 'meMyExam'", RelativeLayout.class);
        this.view2131297670 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.me_my_order, "field 'meMyOrder' and method 'onViewClicked'");
        target.meMyOrder = Utils.castView(view4, R.id.me_my_order, "field 'meMyOrder'", RelativeLayout.class);
        this.view2131297675 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.me_my_ticket, "field 'meMyTicket' and method 'onViewClicked'");
        target.meMyTicket = Utils.castView(view5, R.id.me_my_ticket, "field 'meMyTicket'", RelativeLayout.class);
        this.view2131297680 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.me_my_account, "field 'meMyAccount' and method 'onViewClicked'");
        target.meMyAccount = Utils.castView(view6, R.id.me_my_account, "field 'meMyAccount'", RelativeLayout.class);
        this.view2131297668 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.me_my_playHistory, "field 'me_my_playHistory' and method 'onViewClicked'");
        target.me_my_playHistory = Utils.castView(view7, R.id.me_my_playHistory, "field 'me_my_playHistory'", RelativeLayout.class);
        this.view2131297676 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.me_my_popularize, "field 'meMyPopularize' and method 'onViewClicked'");
        target.meMyPopularize = Utils.castView(view8, R.id.me_my_popularize, "field 'meMyPopularize'", RelativeLayout.class);
        this.view2131297677 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.me_my_income, "field 'meMyIncome' and method 'onViewClicked'");
        target.meMyIncome = Utils.castView(view9, R.id.me_my_income, "field 'meMyIncome'", RelativeLayout.class);
        this.view2131297672 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.me_my_msg, "field 'meMyMsg' and method 'onViewClicked'");
        target.meMyMsg = Utils.castView(view10, R.id.me_my_msg, "field 'meMyMsg'", RelativeLayout.class);
        this.view2131297674 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.me_my_feedback, "field 'meMyFeedback' and method 'onViewClicked'");
        target.meMyFeedback = Utils.castView(view11, R.id.me_my_feedback, "field 'meMyFeedback'", RelativeLayout.class);
        this.view2131297671 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.me_my_setting, "field 'meMySetting' and method 'onViewClicked'");
        target.meMySetting = Utils.castView(view12, R.id.me_my_setting, "field 'meMySetting'", RelativeLayout.class);
        this.view2131297679 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only stored on the fragment; they get no listener and so need no
        // private field to clear later.
        target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
        target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
        target.applyPromotion = Utils.findRequiredViewAsType(source, R.id.is_apply_promotion, "field 'applyPromotion'", ImageView.class);
        // These four views are clickable but have no fragment field, so the description names only
        // the method and only the private field keeps them.
        View view13 = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
        this.view2131297683 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
        this.view2131297678 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
        this.view2131297681 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.me_my_member, "method 'onViewClicked'");
        this.view2131297673 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of failing on the
        // nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the fragment's fields lets the destroyed views be collected while the
            // fragment object itself lives on.
            target.meAvatorSimg = null;
            target.meMyCourse = null;
            target.meMyExam = null;
            target.meMyOrder = null;
            target.meMyTicket = null;
            target.meMyAccount = null;
            target.me_my_playHistory = null;
            target.meMyPopularize = null;
            target.meMyIncome = null;
            target.meMyMsg = null;
            target.meMyFeedback = null;
            target.meMySetting = null;
            target.meNickName = null;
            target.meSignText = null;
            target.applyPromotion = null;
            // Each anonymous listener captures target, so a view left holding one would keep the
            // fragment reachable; the listener is removed before the reference is dropped.
            this.view2131297654.setOnClickListener(null);
            this.view2131297654 = null;
            this.view2131297669.setOnClickListener(null);
            this.view2131297669 = null;
            this.view2131297670.setOnClickListener(null);
            this.view2131297670 = null;
            this.view2131297675.setOnClickListener(null);
            this.view2131297675 = null;
            this.view2131297680.setOnClickListener(null);
            this.view2131297680 = null;
            this.view2131297668.setOnClickListener(null);
            this.view2131297668 = null;
            this.view2131297676.setOnClickListener(null);
            this.view2131297676 = null;
            this.view2131297677.setOnClickListener(null);
            this.view2131297677 = null;
            this.view2131297672.setOnClickListener(null);
            this.view2131297672 = null;
            this.view2131297674.setOnClickListener(null);
            this.view2131297674 = null;
            this.view2131297671.setOnClickListener(null);
            this.view2131297671 = null;
            this.view2131297679.setOnClickListener(null);
            this.view2131297679 = null;
            this.view2131297683.setOnClickListener(null);
            this.view2131297683 = null;
            this.view2131297678.setOnClickListener(null);
            this.view2131297678 = null;
            this.view2131297681.setOnClickListener(null);
            this.view2131297681 = null;
            this.view2131297673.setOnClickListener(null);
            this.view2131297673 = null;
            // Cleared last, so the null check at the top rejects any later call.
            this.target = null;
        }
    }
}

/*
 * Connects the fragment's fields to views in its layout and sends clicks on seven views to
 * onViewClicked. The constructor finds each view by id and casts it to the field type. Clickable
 * views are also kept in private fields and given a DebouncingOnClickListener. unbind reverses
 * this: it nulls the fragment's fields, removes the listeners and drops every reference, and a
 * second call throws.
 */
package com.talrivel.shanda.exam.fragment;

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

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.shanda.R;

public class ExamMainTestFragment_ViewBinding<T extends ExamMainTestFragment> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Each clickable view is kept here so unbind can remove its listener; the test_sites view has
     * no field on the fragment and is reachable only through this class.
     */
    private View view2131297016;
    private View view2131298263;
    private View view2131298011;
    private View view2131297223;
    private View view2131297097;
    private View view2131297095;
    private View view2131298490;

    @UiThread
    public ExamMainTestFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is missing from the layout, so a renamed or
        // removed view fails at bind time rather than later.
        target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
        // One lookup serves both the field and the click listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
        target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
        view2131297016 = view;
        // This listener ignores a repeated click in quick succession, and onViewClicked runs its
        // own isFastClick check after that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
        target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
        view2131297095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
        target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
        target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
        target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
        target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
        target.major_tv = Utils.findRequiredViewAsType(source, R.id.major_tv, "field 'major_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exam_title_lin, "field 'exam_title_lin' and method 'onViewClicked'");
        target.exam_title_lin = Utils.castView(view, R.id.exam_title_lin, "field 'exam_title_lin'", LinearLayout.class);
        view2131297097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rec_List = Utils.findRequiredViewAsType(source, R.id.rec_List, "field 'rec_List'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.wrong_test, "field 'wrongTest' and method 'onViewClicked'");
        target.wrongTest = Utils.castView(view, R.id.wrong_test, "field 'wrongTest'", LinearLayout.class);
        view2131298490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_group, "field 'freeGroup' and method 'onViewClicked'");
        target.freeGroup = Utils.castView(view, R.id.free_group, "field 'freeGroup'", LinearLayout.class);
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_test, "field 'realTest' and method 'onViewClicked'");
        target.realTest = Utils.castView(view, R.id.real_test, "field 'realTest'", LinearLayout.class);
        view2131298011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
        target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
        // test_sites is bound for clicks only; a tap still runs the login and fast-click checks in
        // onViewClicked but matches no case in its switch.
        view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
        view2131298263 = view;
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
        // Calling unbind a second time fails here instead of touching already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's view fields are nulled so it holds no references to the layout after
        // unbinding.
        target.circleWaveview = null;
        target.examDir = null;
        target.examTime = null;
        target.examTotalNum = null;
        target.examPaperNum = null;
        target.examRank = null;
        target.examRightPercent = null;
        target.examScore = null;
        target.major_tv = null;
        target.exam_title_lin = null;
        target.rec_List = null;
        target.wrongTest = null;
        target.freeGroup = null;
        target.realTest = null;
        target.nodata_lin = null;
        target.empty_message = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        view2131297016.setOnClickListener(null);
        view2131297016 = null;
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131297097.setOnClickListener(null);
        view2131297097 = null;
        view2131298490.setOnClickListener(null);
        view2131298490 = null;
        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131298011.setOnClickListener(null);
        view2131298011 = null;
        view2131298263.setOnClickListener(null);
        view2131298263 = null;

        // Clearing the target arms the check at the top of unbind.
        this.target = null;
    }
}

/*
 * Binds the views of a StudyNewFragment layout to the fragment's fields and sends clicks on eleven
 * views to the fragment's single onViewClicked method. The constructor looks up every view under
 * the given root and assigns it to the target. For each clickable view it also stores the view in
 * a private field and attaches a debounced listener. unbind reverses this: it nulls the target's
 * view fields, detaches each stored listener and drops the target, after which a second unbind
 * throws. Both steps touch views, so both belong on the main thread.
 */
package com.talrivel.shanda.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;
import com.talrivel.shanda.widget.ObservableScrollView;
import com.youth.banner.Banner;

/**
 * Typed on T so that subclasses of StudyNewFragment can use this binding; every field it writes is
 * reached through the StudyNewFragment type.
 */
public class StudyNewFragment_ViewBinding<T extends StudyNewFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; null here signals that the bindings
     * were already cleared.
     */
    protected T target;
    /**
     * Each of these view fields keeps one clickable view found in the constructor and is read only
     * by unbind, to remove that view's click listener; this one, for example, holds the
     * to_live_list_icon view.
     */
    private View view2131298329;
    private View view2131297898;
    private View view2131297900;
    private View view2131297517;
    private View view2131297487;
    private View view2131296552;
    private View view2131296729;
    private View view2131296728;
    private View view2131296779;
    private View view2131296538;
    private View view2131296541;

    /**
     * Call on the main thread with a root that contains every listed ID. A missing ID or a view of
     * the wrong class stops binding with an IllegalStateException naming the field, and the fields
     * already set stay in place.
     */
    @UiThread
    public StudyNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that needs both a typed field and a listener: the raw View goes to
        // the stored field while the target field gets the cast type.
        View view;
        // findRequiredViewAsType looks up and casts in one step; the quoted text is used only in
        // the error message if the lookup or the cast fails.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.titleFra = Utils.findRequiredViewAsType(source, R.id.title_fra, "field 'titleFra'", FrameLayout.class);
        target.hotLiveTv = Utils.findRequiredViewAsType(source, R.id.hot_live_tv, "field 'hotLiveTv'", TextView.class);
        target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
        target.recCourseFree = Utils.findRequiredViewAsType(source, R.id.rec_course_free, "field 'recCourseFree'", RecyclerView.class);
        // Clickable views are found first as a plain View and then cast, because one lookup serves
        // both the typed target field and the stored listener field; the description names both
        // for error messages.
        view = Utils.findRequiredView(source, R.id.to_live_list_icon, "field 'toLiveListIcon' and method 'onViewClicked'");
        target.toLiveListIcon = Utils.castView(view, R.id.to_live_list_icon, "field 'toLiveListIcon'", LinearLayout.class);
        view2131298329 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread runs, then calls doClick. The anonymous class captures the
        // constructor's target parameter, not this.target, so clearing this.target alone would not
        // stop clicks from reaching the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same onViewClicked with the clicked view, so
                // telling the eleven sources apart is left to the fragment.
                target.onViewClicked(p0);
            }
        });
        target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
        target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
        view2131297898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_title_right, "field 'public_title_right' and method 'onViewClicked'");
        target.public_title_right = Utils.castView(view, R.id.public_title_right, "field 'public_title_right'", ImageView.class);
        view2131297900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_free_more, "field 'live_free_more' and method 'onViewClicked'");
        target.live_free_more = Utils.castView(view, R.id.live_free_more, "field 'live_free_more'", LinearLayout.class);
        view2131297517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nodata_liveHot = Utils.findRequiredViewAsType(source, R.id.nodata_liveHot, "field 'nodata_liveHot'", LinearLayout.class);
        target.nodata_free = Utils.findRequiredViewAsType(source, R.id.nodata_free, "field 'nodata_free'", LinearLayout.class);
        // The field name freeLayout differs from the ID free_live_layout; renaming either side
        // means editing this lookup.
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_live_layout, "field 'freeLayout'", LinearLayout.class);
        target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
        target.lastHistoryImg = Utils.findRequiredViewAsType(source, R.id.last_history_img, "field 'lastHistoryImg'", ImageView.class);
        target.lastHistoryTitle = Utils.findRequiredViewAsType(source, R.id.last_history_title, "field 'lastHistoryTitle'", TextView.class);
        target.lastHistoryName = Utils.findRequiredViewAsType(source, R.id.last_history_name, "field 'lastHistoryName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.last_history_toStudy, "field 'lastHistoryToStudy' and method 'onViewClicked'");
        target.lastHistoryToStudy = Utils.castView(view, R.id.last_history_toStudy, "field 'lastHistoryToStudy'", TextView.class);
        view2131297487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lastHistoryLin = Utils.findRequiredViewAsType(source, R.id.last_history_lin, "field 'lastHistoryLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_icon, "field 'cancel_icon' and method 'onViewClicked'");
        target.cancel_icon = Utils.castView(view, R.id.cancel_icon, "field 'cancel_icon'", ImageView.class);
        view2131296552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        // The field course_characteristic is bound from course_characteristic_lin, and course_free
        // is bound from course_free_lin further down, so field names and IDs don't match one to
        // one.
        view = Utils.findRequiredView(source, R.id.course_characteristic_lin, "field 'course_characteristic' and method 'onViewClicked'");
        target.course_characteristic = Utils.castView(view, R.id.course_characteristic_lin, "field 'course_characteristic'", LinearLayout.class);
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_History_lin, "field 'course_History_lin' and method 'onViewClicked'");
        target.course_History_lin = Utils.castView(view, R.id.course_History_lin, "field 'course_History_lin'", LinearLayout.class);
        view2131296728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_free_lin, "field 'course_free' and method 'onViewClicked'");
        target.course_free = Utils.castView(view, R.id.course_free_lin, "field 'course_free'", LinearLayout.class);
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recCourseSelected = Utils.findRequiredViewAsType(source, R.id.rec_course_selected, "field 'recCourseSelected'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_consultation, "field 'btn_consultation' and method 'onViewClicked'");
        target.btn_consultation = Utils.castView(view, R.id.btn_consultation, "field 'btn_consultation'", ImageView.class);
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nodata_courseSelected = Utils.findRequiredViewAsType(source, R.id.nodata_courseSelected, "field 'nodata_courseSelected'", LinearLayout.class);
        // btn_search gets no field on the fragment, only a listener; the stored view exists solely
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version. Afterwards the fragment's view
     * fields are null, so any fragment code that runs later has to cope with them missing.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call: the first call sets this.target to null at its end, so a
        // repeat throws here instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the fragment's references to its views so that they aren't held through the
        // fragment object.
        target.banner = null;
        target.searchIcon = null;
        target.titleFra = null;
        target.hotLiveTv = null;
        target.recLive = null;
        target.recCourseFree = null;
        target.toLiveListIcon = null;
        target.all_lin = null;
        target.public_title_checkIn = null;
        target.public_title_right = null;
        target.live_free_more = null;
        target.nodata_liveHot = null;
        target.nodata_free = null;
        target.freeLayout = null;
        target.hotLiveLayout = null;
        target.lastHistoryImg = null;
        target.lastHistoryTitle = null;
        target.lastHistoryName = null;
        target.lastHistoryToStudy = null;
        target.lastHistoryLin = null;
        target.cancel_icon = null;
        target.courseListRefresh = null;
        target.observableScrollView = null;
        target.llTop = null;
        target.course_characteristic = null;
        target.course_History_lin = null;
        target.course_free = null;
        target.recCourseSelected = null;
        target.btn_consultation = null;
        target.nodata_courseSelected = null;

        // Listeners are detached because each one still holds the fragment through the captured
        // target; leaving them in place would keep sending clicks to the fragment and keep the
        // fragment reachable from the views.
        view2131298329.setOnClickListener(null);
        view2131298329 = null;
        view2131297898.setOnClickListener(null);
        view2131297898 = null;
        view2131297900.setOnClickListener(null);
        view2131297900 = null;
        view2131297517.setOnClickListener(null);
        view2131297517 = null;
        view2131297487.setOnClickListener(null);
        view2131297487 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296541.setOnClickListener(null);
        view2131296541 = null;

        // Cleared last, after all the work above, so the null check at the top only trips on a
        // real repeat call.
        this.target = null;
    }
}

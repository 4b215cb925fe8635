/*
 * Shows a course's description as HTML in a WebView, with its teacher list below it. Both come
 * from the "liveDetail" argument and no request is made. The data callbacks inherited from
 * BaseFragment do nothing here.
 */
package com.talrivel.shanda.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.LiveCourseDetailTeacherAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.entity.LiveCourseDetailEntity;

import java.util.List;

/**
 * @描述 课程简介
 */
public class LiveDetailNewDescFrg extends BaseFragment {
    LiveCourseDetailTeacherAdapter teacherAdapter;
    /**
     * Set in initData and not read anywhere else in this class.
     */
    LiveDetailNewAct activity;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rcl_teacher)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_desc;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String desc) {

    }

    @Override
    protected void initView() {
        // Throws a NullPointerException if the "liveDetail" argument or its inner entity is
        // missing.
        LiveCourseDetailEntity liveCourseDetailEntity = (LiveCourseDetailEntity) getArguments().get("liveDetail");
        // Because the base URL is null, any relative links or image paths in the HTML have no site
        // to resolve against.
        webView.loadDataWithBaseURL(null, liveCourseDetailEntity.getEntity().getDetails(), "text/html", "utf-8", null);
        List<LiveCourseDetailEntity.EntityBean.TeacherListBean>teacherList= liveCourseDetailEntity.getEntity().getTeacherList();
        // The list is passed as it stands. The argument entity supplies its contents.
        teacherAdapter=new LiveCourseDetailTeacherAdapter(R.layout.item_live_course_detail_teacher, teacherList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(teacherAdapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        activity = (LiveDetailNewAct) getActivity();
        // A single-column layout and overview mode make wide HTML fit the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient makes link taps load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }
}

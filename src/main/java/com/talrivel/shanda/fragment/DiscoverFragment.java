/*
 * Shows a discovery screen whose entries open other screens: the course, teacher, news and live
 * entries start CourseListActivity, TeacherActivity, InformationListActivity and LiveListNewAct.
 * The fragment loads no data of its own, so its presenter callbacks are empty. initData only sets
 * the toolbar title and hides the back arrow. Clicks reach onViewClicked through the bindings that
 * attach listeners to the entry rows.
 */
package com.talrivel.shanda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.activity.CourseListActivity;
import com.talrivel.shanda.activity.InformationListActivity;
import com.talrivel.shanda.activity.TeacherActivity;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.main.LiveListNewAct;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void showFragment() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The shared toolbar gets a fixed title, and its back arrow is hidden.
        toolbarPublicTitle.setText("发现");
        toolbarPublicBack.setVisibility(View.GONE);
    }


    @OnClick({R.id.ll_discover_course, R.id.ll_discover_teacher, R.id.ll_discover_news, R.id.ll_discover_live, R.id.ll_discover_more})
    public void onViewClicked(View view) {
        // Each matched id builds an explicit intent from getContext() for one screen and starts
        // it. No data is passed to any of them.
        switch (view.getId()) {
            case R.id.ll_discover_course:
                Intent courseList = new Intent(getContext(), CourseListActivity.class);
                startActivity(courseList);
                break;
            case R.id.ll_discover_teacher:
                Intent teacher = new Intent(getContext(), TeacherActivity.class);
                startActivity(teacher);
                break;
            case R.id.ll_discover_news:
                Intent infor = new Intent(getContext(), InformationListActivity.class);
                startActivity(infor);
                break;
            case R.id.ll_discover_live:
                Intent Live = new Intent(getContext(), LiveListNewAct.class);
                startActivity(Live);
                break;
            case R.id.ll_discover_more:
                break;
            default:
                break;
        }
    }
}

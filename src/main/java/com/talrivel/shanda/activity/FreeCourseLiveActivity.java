/*
 * Shows free live courses as three swipeable tabs. initView builds three FreeLiveFragment pages
 * and their titles, hands both lists to a StudyTabFragmentAdapter on the view pager and links the
 * sliding tab strip to that pager. The back image closes the screen.
 */
package com.talrivel.shanda.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.StudyTabFragmentAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.fragment.FreeLiveFragment;

import java.util.ArrayList;

/**
 * description :免费直播
 */
public class FreeCourseLiveActivity extends BaseActivity{


    @BindView(R.id.my_coupon_back)
    ImageView myCouponBack;
    @BindView(R.id.coupon_tablayout)
    SlidingTabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;

    private ArrayList fmList;
    private ArrayList titleNameList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_course_live;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        initTablayout();
    }

    private void initTablayout() {
        // The freecourse string array must hold at least three entries; a shorter array throws
        // ArrayIndexOutOfBoundsException here. Titles and fragments pair up by list position, so
        // the first title labels the page built with 2.
        String[] stringArray = getResources().getStringArray(R.array.freecourse);
        titleNameList = new ArrayList();
        titleNameList.add(stringArray[0]);
        titleNameList.add(stringArray[1]);
        titleNameList.add(stringArray[2]);
        fmList = new ArrayList();
        fmList.add(new FreeLiveFragment(2));
        fmList.add(new FreeLiveFragment(3));
        fmList.add(new FreeLiveFragment(4));
        // The adapter is built only once; a later call would reuse it, still holding the lists
        // from the first call.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        couponViewpager.setAdapter(studyTabFragmentAdapter);
        // Runs after setAdapter because the tab strip takes its tabs and titles from the pager's
        // adapter.
        couponTablayout.setViewPager(couponViewpager);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String errMsg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.my_coupon_back)
    public void onViewClicked() {
        finish();
    }
}

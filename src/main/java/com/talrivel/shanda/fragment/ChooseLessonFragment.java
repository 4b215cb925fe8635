/*
 * Hosts three child pages in a ViewPager with a SlidingTabLayout over it, built once the view
 * exists. The fragment has no presenter or data of its own, so its data, retry and initView hooks
 * stay empty.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.StudyTabFragmentAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选课: the recommended courses, the subjects and the teachers, one tab each.
 */
public class ChooseLessonFragment extends BaseFragment<BasePresenter, Object> {

    public static ChooseLessonFragment getInstance() {
        return new ChooseLessonFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson;
    }

    @Override
    protected int injectTarget() {
        // Returns 0 where the other fragments return a view id.
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChooseLessonRecommendFragment.getInstance());
        // The order here must match the title list: index 0 is 推荐 (recommend), 1 is 分类
        // (classification) and 2 is 名师 (teachers).
        fragments.add(ChooseLessonClassificationFragment.getInstance());
        fragments.add(ChooseLessonExperFragment.getInstance());
        ViewPager pager = view.findViewById(R.id.chooselesson_viewpager);
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        pager.setAdapter(new StudyTabFragmentAdapter(getChildFragmentManager(), fragments, Arrays.asList("推荐", "分类", "名师")));
        ((SlidingTabLayout) view.findViewById(R.id.chooselesson_tablayout)).setViewPager(pager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    protected void doRetry() {
    }
}

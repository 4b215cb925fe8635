package com.talrivel.shanda.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The 详情 and 目录 pages of a course detail screen, with their titles.
 */
public class CourseDetailViewPagerAdapter extends StudyTabFragmentAdapter {

    public CourseDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}

package com.talrivel.shanda.community.fragment;

import android.support.v4.app.Fragment;

/**
 * 我的班级: a page of the class section, which has no content or server call yet.
 */
public class ClassMyFragment extends Fragment {

    public static Fragment getInstance() {
        return new ClassMyFragment();
    }
}

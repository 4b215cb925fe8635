package com.talrivel.shanda.community.fragment;

import android.support.v4.app.Fragment;

/**
 * 班级-热门: a page of the class section, which has no content or server call yet.
 */
public class ClassHotFragment extends Fragment {

    public static Fragment getInstance() {
        return new ClassHotFragment();
    }
}

package com.talrivel.shanda.fragment;

import android.support.v4.app.Fragment;

/**
 * 班级: the class section, which has no content or server call yet.
 */
public class ClassFragment extends Fragment {

    public static Fragment getInstance() {
        return new ClassFragment();
    }
}

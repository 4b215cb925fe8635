/*
 * Activity that only inflates the act_my_course layout on creation and holds no other logic.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talrivel.shanda.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class MyCourseAct extends AutoLayoutActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_course);
    }
}

/*
 * Hosts ChooseLessonExperFragment in the R.id.fragment container. initData adds it only if no
 * fragment with the same tag exists, and the back icon closes the activity.
 */
package com.talrivel.shanda.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.fragment.ChooseLessonExperFragment;

/**
 * 选择教师
 */
public class TeacherActivity extends BaseActivity {


    @Override
    protected View injectTarget() {
        // No view is handed to the base class for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void initData() {
        // After recreation the fragment manager restores the earlier fragment under this tag; the
        // lookup keeps a second copy from being stacked on top.
        if(getSupportFragmentManager().findFragmentByTag("teacher_Fragment_tag")==null){
            FragmentTransaction chooseLessonFgtTransaction = getSupportFragmentManager().beginTransaction();
            chooseLessonFgtTransaction.add(R.id.fragment, ChooseLessonExperFragment.getInstance(), "teacher_Fragment_tag");
            chooseLessonFgtTransaction.commit();
        }
    }

    @Override
    public void setAdapter() {

    }

    /**
     * iv_back is the only bound id, so the switch has one case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    protected void reloadActivity() {

    }

}

/*
 * Hosts one of two lesson-choosing fragments in a single container, picking which one from an int
 * flag on the launching intent. initData reads the flag, copies it into a new argument bundle and
 * commits an add transaction at once. In the child-subject case it also forwards the subject id
 * string from the intent. The close button, wired through the view binding, just finishes the
 * screen, and the other base-class callbacks do nothing here.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.fragment.GuideChooseLessonOne;
import com.talrivel.shanda.fragment.GuideChooseLessonTwo;
import com.talrivel.shanda.util.Constant;

/**
 * @Title: LearningAddActivity
 * @Description 添加科目
 */
public class LearningAddActivity extends BaseActivity {
    @BindView(R.id.guide_choose_lesson_fragment)
    FrameLayout guideChooseLessonFragment;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private GuideChooseLessonOne guideChooseLessonFragmentOne;
    private GuideChooseLessonTwo guideChooseLessonFragmentTwo;
    private int learningFlag;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0. If the value equals neither LEARNING_SUB nor
        // LEARNING_SUB_CHILD, no fragment is added and the container stays empty.
        learningFlag = getIntent().getIntExtra(Constant.LEARNING_FLAG, 0);
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // Both fragment types receive the flag under the same key.
        bundle.putInt(Constant.LEARNING_FLAG, learningFlag);
        if (learningFlag == Constant.LEARNING_SUB) {
            guideChooseLessonFragmentOne = new GuideChooseLessonOne();
            guideChooseLessonFragmentOne.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentOne).commit();
        } else if (learningFlag == Constant.LEARNING_SUB_CHILD) {
            // Only this branch forwards the subject ids. A missing extra puts null into the
            // bundle.
            String subjectIds = getIntent().getStringExtra(Constant.SUBJECT_IDS);
            bundle.putString(Constant.SUBJECT_IDS, subjectIds);
            guideChooseLessonFragmentTwo = new GuideChooseLessonTwo();
            guideChooseLessonFragmentTwo.setArguments(bundle);
            fragmentTransaction.add(R.id.guide_choose_lesson_fragment, guideChooseLessonFragmentTwo).commit();
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_add;
    }


    @OnClick(R.id.guide_choose_lesson_close)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Lists the courses of one purchase record as check boxes and sends the ticked, not yet activated
 * ones to the presenter for activation. initData turns the ORDER_NUM int extra into the record id
 * string, and the presenter loads that record's course list. showDataSuccess rebuilds one box per
 * course, tagged with its course id. The activate button joins the tags into one string, and the
 * result toast closes the screen.
 */
package com.talrivel.shanda.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.ActivationCourseContract;
import com.talrivel.shanda.entity.ActivationEntity;
import com.talrivel.shanda.presenter.ActivationCoursePresenter;
import com.talrivel.shanda.util.Constant;

/**
 * 激活课程: the courses of a bought package (ORDER_NUM holds the purchase record's id); the ones
 * ticked are activated.
 */
public class ActivationCourseActivity extends BaseActivity<ActivationCoursePresenter, ActivationEntity> implements ActivationCourseContract.View {

    /**
     * Set only in getPresenter, while initView and initData both call through it, so getPresenter
     * has to run before them.
     */
    private ActivationCoursePresenter activationCoursePresenter;
    private LinearLayout courseList;
    private String recordId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_course_list);
    }

    @Override
    public ActivationCoursePresenter getPresenter() {
        activationCoursePresenter = new ActivationCoursePresenter(this);
        return activationCoursePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    protected void initView() {
        activationCoursePresenter.attachView(this, this);
        courseList = findViewById(R.id.activation_course_list);
        ((TextView) findViewById(R.id.activation_course_name)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        findViewById(R.id.activation_back).setOnClickListener(v -> finish());
        // Only boxes that are both checked and enabled count, so courses already activated (shown
        // checked but disabled) are never sent again. With boxes tagged 5 and 9 ticked the string
        // is "5,9"; with none ticked an empty string is sent.
        findViewById(R.id.activation_btn).setOnClickListener(v -> {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < courseList.getChildCount(); i++) {
                CheckBox box = (CheckBox) courseList.getChildAt(i);
                if (box.isChecked() && box.isEnabled()) {
                    if (ids.length() > 0) ids.append(',');
                    ids.append(box.getTag());
                }
            }
            activationCoursePresenter.activationComb(recordId, ids.toString());
        });
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the record id is then "0".
        recordId = String.valueOf(getIntent().getIntExtra(Constant.ORDER_NUM, 0));
        activationCoursePresenter.getActivationList(recordId);
    }

    @Override
    protected void reloadActivity() {
        // A reload simply fetches the list again for the same record id.
        initData();
    }

    @Override
    public void showDataSuccess(ActivationEntity entity) {
        // Old boxes are cleared first so a reload does not add them twice. Every child added here
        // is a CheckBox, which the cast in the activate button's loop depends on.
        courseList.removeAllViews();
        for (ActivationEntity.EntityBean.ListBean course : entity.getEntity().getList()) {
            CheckBox box = new CheckBox(this);
            box.setText(course.getCourseName());
            box.setTag(course.getId());
            box.setChecked(course.isActivated());
            box.setEnabled(!course.isActivated());
            courseList.addView(box);
        }
    }

    @Override
    public void showActivationResult(ActivationEntity entity) {
        showShortToast(entity.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}

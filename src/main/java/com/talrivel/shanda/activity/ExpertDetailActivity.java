/*
 * Shows one teacher's name, education, career and large avatar from the serialized list entry in
 * the intent, and shows an ask button when the intent's IS_QUESTION flag is non-zero. Asking needs
 * a logged-in user. With the default user id the button opens LoginActivity. Otherwise it opens
 * PutQuestionActivity with the teacher id read from the intent.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.entity.ExperListEntity;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.UriUtils;

/**
 * 名师详情: the teacher passed as "teacherBean"; a teacher who answers questions can be asked one.
 */
public class ExpertDetailActivity extends BaseActivity<BasePresenter, Object> {

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    protected void initData() {
        ExperListEntity.EntityBean.ListBean teacher = (ExperListEntity.EntityBean.ListBean) getIntent().getSerializableExtra("teacherBean");
        findViewById(R.id.expert_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.expert_name)).setText(teacher.getTeacherName());
        ((TextView) findViewById(R.id.expert_education)).setText(teacher.getEducation());
        ((TextView) findViewById(R.id.expert_career)).setText(teacher.getCareer());
        // The avatar is loaded only when the entry carries an image map; otherwise the avatar view
        // is left as it is.
        if (teacher.getImageMap() != null) {
            ((SimpleDraweeView) findViewById(R.id.expert_avatar)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, teacher.getImageMap().getMobileUrlMap().getLarge()));
        }
        View ask = findViewById(R.id.expert_ask);
        // A missing IS_QUESTION extra reads as 0, which hides the button, so callers must pass a
        // non-zero value to allow questions.
        ask.setVisibility(getIntent().getIntExtra(Constant.IS_QUESTION, 0) == 0 ? View.GONE : View.VISIBLE);
        ask.setOnClickListener(v -> {
            // An id equal to USERDEFAULTID is treated as not logged in, so the question screen is
            // never opened for it.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            // The teacher id comes from its own intent extra, not from the teacher entry, and
            // falls back to TEACHERID_DEFAULT when absent.
            bundle.putInt(Constant.TEACHERID_KEY, getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT));
            startActivity(PutQuestionActivity.class, bundle);
        });
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }

    @Override
    public void showDataError(String msg) {
    }
}

/*
 * Starts a wrong-question practice for one major and hands off to the exam screen. The major id
 * arrives as an intent extra set by start, and startErrorExam sends it with the user id to the
 * presenter on first load and on reload. The presenter answers either with showErrorExam, which
 * opens the exam and closes this screen, or with showDataError, which leaves the message on the
 * state view.
 */
package com.talrivel.shanda.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.exam.contract.ExamErrorTestContract;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.presenter.ExamErrorTestPresenter;

/**
 * Wrong-question practice (错题练习): builds a practice of the user's wrong questions of the major
 * and opens it; when there are none, the server's message stays on the screen.
 */
public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, QuestionContentEntity> implements ExamErrorTestContract.View {

    /**
     * Intent extra key shared by start and startErrorExam.
     */
    private static final String SUBJECT_ID = "subjectId";
    private ExamErrorTestPresenter examErrorTestPresenter;

    public static void start(Context context, int subjectId) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra(SUBJECT_ID, subjectId);
        context.startActivity(intent);
    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        // This is the only place the field is assigned, so initView depends on this having run
        // first; otherwise attachView would be called on a null field.
        examErrorTestPresenter = new ExamErrorTestPresenter(this);
        return examErrorTestPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_test;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_error_stateView);
    }

    @Override
    protected void initView() {
        examErrorTestPresenter.attachView(this, this);
        findViewById(R.id.exam_error_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        startErrorExam();
    }

    @Override
    protected void reloadActivity() {
        startErrorExam();
    }

    private void startErrorExam() {
        // A missing extra reads as 0 and is sent as "0"; both ids go to the presenter as strings.
        examErrorTestPresenter.startErrorExam(String.valueOf(localUserId), String.valueOf(getIntent().getIntExtra(SUBJECT_ID, 0)));
    }

    @Override
    public void showErrorExam(ExamPracticeEntity entity) {
        ExamBeginAcitivity.start(this, entity.getExamRecordId());
        // Finishing takes this screen off the back stack, so backing out of the exam does not
        // return here.
        finish();
    }

    @Override
    public void showDataSuccess(QuestionContentEntity entity) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        showEmptyView(msg);
    }
}

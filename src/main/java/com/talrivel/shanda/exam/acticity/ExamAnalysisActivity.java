/*
 * Shows a handed-in exam one question per page, built from a QuestionContentEntity passed in the
 * intent or loaded by exam record id. In evaluation mode it subscribes to ExamEvalMsg events,
 * keeps the latest self score per question, and on "完成评价" sends each score with examMarkScore
 * followed by examMark. A successful mark reopens ExamExerciseReportActivity flagged with
 * ANALYSIS_TO_REPORT and closes this screen. The same flag chosen in initView sets the title,
 * whether the finish button shows and the mode handed to every page fragment.
 */
package com.talrivel.shanda.exam.acticity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.contract.ExamSelfEvalContract;
import com.talrivel.shanda.exam.entity.ExamEvalMsg;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.fragment.ExamContentFragment;
import com.talrivel.shanda.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.shanda.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The analysis of a handed-in exam, one page per question, opened at the question tapped in the
 * report. In evaluation mode (EXAM_EVAL_KEY) the user scores his subjective answers; "完成评价"
 * saves the scores, closes the evaluation and reopens the report.
 */
public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter, PublicEntity> implements ExamSelfEvalContract.View {

    private ExamSelfEvalPresenter examSelfEvalPresenter;
    private ViewPager pager;
    private int examRecordId;
    private int examType;
    /**
     * Read once in initView and used later by showExamAnalysisData for the page mode.
     */
    private boolean isEval;
    /**
     * The self scores typed in, by question record id.
     */
    private final LinkedHashMap<Integer, Integer> scores = new LinkedHashMap<>();

    @Override
    public ExamSelfEvalPresenter getPresenter() {
        // Assigned here because initView attaches this field and every later call uses it.
        examSelfEvalPresenter = new ExamSelfEvalPresenter(this);
        return examSelfEvalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_analysis;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_analysis_stateView);
    }

    @Override
    protected void initView() {
        examSelfEvalPresenter.attachView(this, this);
        pager = (ViewPager) findViewById(R.id.exam_analysis_pager);
        // -1 when the extra is missing; reloads and the report screen get that same value.
        examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        ((TextView) findViewById(R.id.exam_analysis_title)).setText(isEval ? "自我评价" : "答案解析");
        View finishButton = findViewById(R.id.exam_analysis_finish);
        finishButton.setVisibility(isEval ? View.VISIBLE : View.GONE);
        finishButton.setOnClickListener(v -> finishEval());
        findViewById(R.id.exam_analysis_back).setOnClickListener(v -> finish());
        // Only evaluation mode subscribes, so score events are not collected while viewing
        // answers; the isRegistered check matters because EventBus throws when the same subscriber
        // registers twice.
        if (isEval && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // A paper passed in by the report is shown directly, with no network request.
        QuestionContentEntity entity = (QuestionContentEntity) getIntent().getSerializableExtra(Constant.EXAM_REPORT_TO_ANALYSIS);
        if (entity != null) {
            showExamAnalysisData(entity);
        } else {
            examSelfEvalPresenter.getExamReport(String.valueOf(examRecordId));
        }
    }

    @Override
    protected void reloadActivity() {
        examSelfEvalPresenter.getExamReport(String.valueOf(examRecordId));
    }

    @Override
    public void showExamAnalysisData(QuestionContentEntity entity) {
        // questions and typeNames are filled in step, so the same index gives a question and its
        // type name; types A with 2 questions and B with 3 give 5 pages, page index 2 being B's
        // first.
        List<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> questions = new ArrayList<>();
        List<String> typeNames = new ArrayList<>();
        for (QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean type : entity.getEntity().getExamPaperQuestionTypeList()) {
            for (QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean question : type.getExamPaperQuestionList()) {
                questions.add(question);
                typeNames.add(type.getTypeName());
            }
        }
        int mode = isEval ? ExamContentFragment.MODE_EVAL : ExamContentFragment.MODE_ANALYSIS;
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages get a 1-based number (position + 1) and the total, so page index 0 shows
                // as question 1 of n.
                return ExamContentFragment.newInstance(questions.get(position), position + 1, questions.size(), typeNames.get(position), mode);
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        });
        // The extra is 1-based and defaults to 1; tapping question 4 in the report opens page
        // index 3.
        pager.setCurrentItem(getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, 1) - 1, false);
    }

    @Subscribe
    public void onEval(ExamEvalMsg msg) {
        scores.put(msg.questionId, msg.self_score);
    }

    /**
     * With no scores entered, only examMark is sent.
     */
    private void finishEval() {
        for (Map.Entry<Integer, Integer> score : scores.entrySet()) {
            examSelfEvalPresenter.examMarkScore(String.valueOf(score.getKey()), String.valueOf(score.getValue()));
        }
        examSelfEvalPresenter.examMark(String.valueOf(examRecordId));
    }

    /**
     * The evaluation is closed: the report shows the new score.
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, examRecordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        bundle.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
        // The report gets the same record id and type, plus ANALYSIS_TO_REPORT to show it was
        // opened from here.
        startActivity(ExamExerciseReportActivity.class, bundle);
        finish();
    }

    @Override
    public void showExam(ExamPracticeEntity entity) {
        // Starts a new exam screen for the record id in the reply.
        ExamBeginAcitivity.start(this, entity.getExamRecordId());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }
}

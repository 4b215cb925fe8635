/*
 * Shows the result report for one exam record. initData reads the record id, an analysis flag and
 * the exam type from the launching Intent, asks ExamReportPresenter for the report, and relabels
 * the screen by exam type. When showDataSuccess receives the report, it fills the score, accuracy
 * ring, time, right count and rich-text exam points, plus a six-column grid with one right/wrong
 * cell per question. The isloadOk flag is set only there, and it gates the two retake buttons,
 * whose action depends on examType. Tapping a grid cell opens ExamAnalysisActivity at that
 * question, and showExam opens ExamBeginAcitivity for the record id it is given.
 */
package com.talrivel.shanda.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.AppManager;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.exam.adapter.ExamReportAdapter;
import com.talrivel.shanda.exam.contract.ExamReportContract;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.entity.ExamReportQuestionEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.presenter.ExamReportPresenter;
import com.talrivel.shanda.exam.view.CompletedView;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.TimeUtils;
import com.talrivel.shanda.util.ToastUtil;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, QuestionContentEntity>
        implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tasks_view)
    CompletedView tasksView;
    @BindView(R.id.exam_report_percent)
    TextView examReportPercent;//正确率
    @BindView(R.id.exam_report_time)
    TextView examReportTime;//用时时间
    @BindView(R.id.exam_report_right_count)
    TextView examReportRightCount;//做对的题数
    @BindView(R.id.gridView)
    RecyclerView examReportRecyclerView;
    @BindView(R.id.exam_report_sites)
    TextView examReportSites;//试题考点
    @BindView(R.id.exam_report_again_tv)
    TextView examReportAgainTv;//再考一次的文案
    @BindView(R.id.exam_report_titleName)
    TextView examReportTitleName;//标题
    @BindView(R.id.exam_exam_flag)
    TextView examExamFlag;//得分or正确率
    @BindView(R.id.exam_percent_flag)
    TextView examPercentFlag;//百分号
    @BindView(R.id.exam_report_user_score_layout)
    LinearLayout examReportUserScoreLayout;
    @BindView(R.id.exam_report_user_score)
    TextView examReportUserScore;//用户得分

    /**
     * Created in getPresenter; initView, initData and reloadActivity all dereference it, so
     * getPresenter must have run before them.
     */
    private ExamReportPresenter examReportPresenter;
    /**
     * True when the Intent flag ANALYSIS_TO_REPORT is set; only when it is false is
     * ExamBeginAcitivity finished.
     */
    private boolean isAnalysisFrom;

    private boolean isloadOk = false;//是否加载成功

    private QuestionContentEntity datas;
    /**
     * Holds -1 when the Intent lacks the extra, and is replaced by the entity id on success;
     * reload, retake and analysis requests all use the current value.
     */
    private int recordId;
    /**
     * Defaults to 0, which matches no case in changeReportUI or examTypeClick, so the layout's own
     * texts stay and the fifteen button does nothing.
     */
    private int examType;//考试类型

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the same request initData made, for the current recordId.
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    protected void initView() {
        examReportPresenter.attachView(this, this);
        // Six cells per row, so a 20-question paper fills rows of 6, 6, 6 and 2.
        examReportRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        // The cache must exist before showDataSuccess renders exam points with RichText;
        // unRegisterSomething later recycles it.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initData() {
        isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        // Closes the exam-taking screen so that going back from the report does not return into
        // the finished exam.
        if (!isAnalysisFrom) {
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
        }
        examReportPresenter.getExamReport(String.valueOf(recordId));

        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        changeReportUI(examType);
    }


    /**
     * 根据考试类型改变界面文案
     */
    private void changeReportUI(int examType) {
        // Type 1 turns the big number into a score with no percent sign and hides the separate
        // score row. Types 2–4 keep the percent layout and show the score row, and type 4 also
        // swaps the retake text.
        switch (examType) {
            case 1:
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setVisibility(View.GONE);
                examReportUserScoreLayout.setVisibility(View.GONE);
                break;
            case 2:
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(QuestionContentEntity datas) {
        isloadOk = true;
        this.datas = datas;

        QuestionContentEntity.EntityBean entity = datas.getEntity();
        // Replacing recordId with the entity's id means later retake and analysis calls use the id
        // the server returned.
        recordId = datas.getEntity().getId();

        // For type 1 the big number is the user's score; otherwise it is the accuracy, and the
        // score goes to its own row.
        if (examType == 1) {
            examReportPercent.setText(String.valueOf(entity.getUserScore()));
        } else {
            examReportPercent.setText(String.valueOf(entity.getAccuracy()));
            examReportUserScore.setText(String.valueOf(entity.getUserScore()));
        }

        // The int cast drops any fraction, so an accuracy of 87.9 draws the ring at 87.
        tasksView.setProgress((int) entity.getAccuracy());//正确率
        // examTime is scaled by 1000 before formatting, so a value of 95 is passed as 95000.
        examReportTime.setText(TimeUtils.formateDuration(entity.getExamTime() * 1000));
        examReportRightCount.setText(String.valueOf(entity.getRightNum()));//答对题数

        LinkedHashMap<String, String> allPointMap = entity.getAllPointMap();

        String sitePoints = "";

        // With a null or empty map the sites view keeps whatever the layout gave it, and
        // sitePoints stays unused.
        if (allPointMap != null && !allPointMap.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            // Values are joined in the map's insertion order, each followed by a newline, so
            // points A and B render as "A\nB\n".
            for (Map.Entry<String, String> entry : allPointMap.entrySet()) {
                builder.append(entry.getValue());
                builder.append("\n");
            }
            sitePoints = builder.toString();
            RichText.from(sitePoints).into(examReportSites);
        }

        //获取试题集合
        List<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean> examPaperQuestionTypeList = datas.getEntity()
                .getExamPaperQuestionTypeList();
        ArrayList<ExamReportQuestionEntity> list = new ArrayList<>();
        // Flattens all question types in order into one list, so grid position i is the i-th
        // question of the whole paper across types.
        for (int i = 0; i < examPaperQuestionTypeList.size(); i++) {
            List<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> examPaperQuestionList =
                    examPaperQuestionTypeList.get(i).getExamPaperQuestionList();
            for (QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean examPaperQuestionListBean : examPaperQuestionList) {
                // Only whether the answer was right is kept per cell; a question without a record
                // would throw here.
                ExamReportQuestionEntity examReportQuestionEntity = new ExamReportQuestionEntity(examPaperQuestionListBean.getExamQuestionRecord().isRight());
                list.add(examReportQuestionEntity);
            }
        }

        // A new adapter is built on every successful load and replaces the previous one.
        ExamReportAdapter adapter = new ExamReportAdapter(R.layout.item_exam_report_option, list);
        adapter.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();
    }

    @OnClick({R.id.exam_report_back, R.id.exam_report_again, R.id.exam_report_fifteen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_again:
                // Retaking needs the recordId from a loaded report, so before success it only
                // shows a loading toast.
                if (isloadOk) {
                    mPresenter.startAgainExam(String.valueOf(recordId));
                } else {
                    ToastUtil.show("报告正在加载中...", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.exam_report_fifteen:
                if (isloadOk) {
                    examTypeClick();
                } else {
                    ToastUtil.show("报告正在加载中...", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void examTypeClick() {
        switch (examType) {
            case 1:
                //再考一次
                Bundle real = new Bundle();
                // The subject id comes from preferences, falling back to USERDEFAULTID when none
                // is stored.
                real.putInt("subjectId", PreferencesUtils.getInt(this, Constant.SUBJECT_ID_EXAM, Constant.USERDEFAULTID));
                startActivity(ExamRealTopicTestActivity.class, real);
                // The report is finished so that the new test replaces it on the back stack.
                finish();
                break;
            case 2:
            case 3:
                //15选1
                mPresenter.startNumAgainExam(String.valueOf(recordId));
                break;
            case 4:
                //再考一次
                String subjectNameExam = PreferencesUtils.getString(this, Constant.SUBJECT_NAME_EXAM);
                int subjectIdExam = PreferencesUtils.getInt(this, Constant.SUBJECT_ID_EXAM, Constant.USERDEFAULTID);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", subjectIdExam);
                bundle.putString("subjectName", subjectNameExam);
                startActivity(ExamFreeTestPaperActivity.class, bundle);
                finish();
                break;
        }
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position is 0-based in the grid, while the index is sent 1-based: the first cell
        // opens question 1.
        bundle.putInt(Constant.EXAM_QUESTION_INDEX, position + 1);
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        startActivity(ExamAnalysisActivity.class, bundle);
    }

    @Override
    public void showExam(ExamPracticeEntity entity) {
        // Starts the exam screen for the record id carried by the entity.
        ExamBeginAcitivity.start(this, entity.getExamRecordId());
    }


}

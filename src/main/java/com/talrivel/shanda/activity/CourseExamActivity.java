/*
 * Loads the lesson's questions through CourseExamPresenter using the CATALOG_ID extra, then shows
 * them one at a time with radio buttons built for each question. The answers array runs parallel
 * to questions, and cards holds one ExamCardEntity per question for the grid, so showDataSuccess
 * rebuilds all three together. Arrows, card taps and option taps all go through show, which keeps
 * index current. Submit serialises the answered questions and sends them back, and the server's
 * message is shown as the result.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.CourseExamCardAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.CourseExamContract;
import com.talrivel.shanda.entity.CourseExamEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.entity.ExamCardEntity;
import com.talrivel.shanda.presenter.CourseExamPresenter;
import com.talrivel.shanda.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习: the questions of the lesson (CATALOG_ID) one at a time, an answer card that marks the
 * answered ones and jumps to a question, and the score from the server.
 */
public class CourseExamActivity extends BaseActivity<CourseExamPresenter, CourseExamEntity> implements CourseExamContract.View {

    private CourseExamPresenter courseExamPresenter;
    private TextView indexTv, contentTv, resultTv;
    private RadioGroup optionGroup;
    private CourseExamCardAdapter cardAdapter;
    private final List<ExamCardEntity> cards = new ArrayList<>();
    private List<CourseExamEntity.EntityBean> questions = new ArrayList<>();
    /**
     * Indexed like questions; a null entry means unanswered. It stays empty until data arrives, so
     * an early submit loops zero times.
     */
    private String[] answers = new String[0];
    /**
     * Position of the question on screen; option listeners write their answer at this index.
     */
    private int index;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_exam_question);
    }

    @Override
    public CourseExamPresenter getPresenter() {
        courseExamPresenter = new CourseExamPresenter(this);
        return courseExamPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    protected void initView() {
        courseExamPresenter.attachView(this, this);
        indexTv = findViewById(R.id.course_exam_index);
        contentTv = findViewById(R.id.course_exam_content);
        resultTv = findViewById(R.id.course_exam_result);
        optionGroup = findViewById(R.id.course_exam_options);
        RecyclerView cardView = findViewById(R.id.course_exam_card);
        // Five answer cards per row.
        cardView.setLayoutManager(new GridLayoutManager(this, 5));
        cardAdapter = new CourseExamCardAdapter(R.layout.item_course_exam_card, cards);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> show(position));
        cardView.setAdapter(cardAdapter);
        findViewById(R.id.course_exam_back).setOnClickListener(v -> finish());
        findViewById(R.id.course_exam_last).setOnClickListener(v -> {
            // Bounds checks keep index inside 0 to size-1; with no questions, both arrows do
            // nothing.
            if (index > 0) show(index - 1);
        });
        findViewById(R.id.course_exam_next).setOnClickListener(v -> {
            if (index < questions.size() - 1) show(index + 1);
        });
        findViewById(R.id.course_exam_submit).setOnClickListener(v -> {
            // Builds id:letter pairs of answered questions only. For example, ids 11, 12 and 13
            // with answers A, null and C give "11:A,13:C".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < questions.size(); i++) {
                if (answers[i] == null) continue;
                if (sb.length() > 0) sb.append(',');
                sb.append(questions.get(i).getId()).append(':').append(answers[i]);
            }
            // A missing CATALOG_ID extra is sent as "0", the same id used to load the questions.
            courseExamPresenter.submitCourseExam(String.valueOf(getIntent().getIntExtra(Constant.CATALOG_ID, 0)), sb.toString());
        });
    }

    @Override
    protected void initData() {
        courseExamPresenter.getCourseExam(String.valueOf(getIntent().getIntExtra(Constant.CATALOG_ID, 0)));
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void showDataSuccess(CourseExamEntity entity) {
        questions = entity.getEntity();
        // A fresh array sized to the new list drops any answers from an earlier load, such as one
        // made by reloadActivity.
        answers = new String[questions.size()];
        cards.clear();
        for (int i = 0; i < questions.size(); i++) cards.add(new ExamCardEntity(i + 1, false));
        cardAdapter.notifyDataSetChanged();
        // An empty list shows nothing, because show would fail on get(0).
        if (!questions.isEmpty()) show(0);
    }

    private void show(int position) {
        index = position;
        CourseExamEntity.EntityBean question = questions.get(position);
        indexTv.setText((position + 1) + "/" + questions.size());
        contentTv.setText(question.getContent());
        // Buttons of the previous question are removed before this question's options are added.
        optionGroup.removeAllViews();
        for (String option : question.getOptions()) {
            // The first character of the option text is its answer letter; for example, "B. 100"
            // stores "B".
            String letter = option.substring(0, 1);
            RadioButton button = new RadioButton(this);
            button.setText(option);
            optionGroup.addView(button);
            // Checked after addView, which restores the earlier choice when a question is
            // revisited.
            button.setChecked(letter.equals(answers[position]));
            button.setOnClickListener(v -> {
                // Uses index rather than position; both are equal while this question is shown,
                // because show rebuilds the buttons.
                answers[index] = letter;
                // Marks the card as answered and redraws the grid so it shows the change.
                cards.get(index).setFinish(true);
                cardAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void showSubmitResult(PublicEntity entity) {
        resultTv.setText(entity.getMessage());
        showShortToast(entity.getMessage());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
}

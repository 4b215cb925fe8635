/*
 * Runs an exam: startExam loads the paper, showDataSuccess flattens it into pages, answer-card
 * cells and any answers saved earlier, then starts a one-second clock on the main thread. Page
 * fragments post answer events on the EventBus; each handler builds or updates the ExamAnswerBean
 * in answers, marks the card and saves that answer with saveQuestionRecord. Handing in, whether by
 * the user or when a time limit runs out, stops the clock and sends all answers as JSON with the
 * elapsed seconds; success opens the report. unRegisterSomething stops the clock and the
 * subscription.
 */
package com.talrivel.shanda.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.adapter.ExamCardAdapter;
import com.talrivel.shanda.exam.contract.ExamBeginContract;
import com.talrivel.shanda.exam.entity.ExamAnswerBean;
import com.talrivel.shanda.exam.entity.ExamAnswerMessage;
import com.talrivel.shanda.exam.entity.ExamCardEntity;
import com.talrivel.shanda.exam.entity.ExamCardSection;
import com.talrivel.shanda.exam.entity.ExamFillInMessage;
import com.talrivel.shanda.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shanda.exam.entity.ExamSubAnswerMessage;
import com.talrivel.shanda.exam.entity.FillInEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.exam.fragment.ExamContentFragment;
import com.talrivel.shanda.exam.presenter.ExamBeginPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The exam itself: one page per question (ExamContentFragment) in paper order, the answers
 * arriving from the pages on the EventBus and saved one by one, an answer card to jump between
 * questions, a clock (counting down when the paper has a time limit, handing in at zero), 纠错 for
 * the current question, and the hand-in that opens the report.
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, QuestionContentEntity> implements ExamBeginContract.View {

    private ExamBeginPresenter examBeginPresenter;
    private int examRecordId;
    /**
     * Taken from the paper and passed on to the report.
     */
    private int examType;
    private ViewPager pager;
    private RecyclerView cardList;
    private TextView timeText;
    /**
     * questions, typeNames and cards share one index: question number n is at n - 1 in each.
     */
    private final List<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> questions = new ArrayList<>();
    private final List<String> typeNames = new ArrayList<>();
    /**
     * The card grid's rows: a header per question type followed by that type's question cells, so
     * its indexes differ from questions.
     */
    private final List<ExamCardSection> cardData = new ArrayList<>();
    private final List<ExamCardEntity> cards = new ArrayList<>();
    /**
     * The answers by question id, in the form the server grades.
     */
    private final LinkedHashMap<String, ExamAnswerBean> answers = new LinkedHashMap<>();
    private ExamCardAdapter cardAdapter;
    /**
     * Created on the thread that builds the activity, so tick runs on the main thread and may
     * touch views.
     */
    private final Handler clock = new Handler();
    /**
     * Elapsed seconds, seeded from the server so a resumed exam keeps its time.
     */
    private int examTime;
    /**
     * Answer time in seconds; 0 means no limit and the clock counts up instead of down.
     */
    private int limitSeconds;
    /**
     * Blocks a second hand-in while one is pending; showDataError clears it so a failed hand-in
     * can be retried.
     */
    private boolean handingIn;

    public static void start(Context context, int examRecordId) {
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        intent.putExtra(Constant.EXAM_RECORD_ID, examRecordId);
        context.startActivity(intent);
    }

    @Override
    public ExamBeginPresenter getPresenter() {
        examBeginPresenter = new ExamBeginPresenter(this);
        return examBeginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_begin_stateView);
    }

    @Override
    protected void initView() {
        examBeginPresenter.attachView(this, this);
        // Subscribed for the screen's whole life, since answer events arrive from every page.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        pager = (ViewPager) findViewById(R.id.exam_begin_pager);
        cardList = (RecyclerView) findViewById(R.id.exam_begin_card_list);
        timeText = (TextView) findViewById(R.id.exam_begin_time);
        // Six cells per row; headers take all six, so each question type starts on a new row.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return cardData.get(position).isHeader ? 6 : 1;
            }
        });
        cardList.setLayoutManager(manager);
        cardAdapter = new ExamCardAdapter(cardData);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Headers are labels only; taps on them do nothing.
            if (cardData.get(position).isHeader) return;
            // trueIndex is the 1-based question number, hence the - 1 for the page index.
            pager.setCurrentItem(cardData.get(position).t.getTrueIndex() - 1);
            cardList.setVisibility(View.GONE);
        });
        cardList.setAdapter(cardAdapter);
        findViewById(R.id.exam_begin_back).setOnClickListener(v -> finish());
        findViewById(R.id.exam_begin_card).setOnClickListener(v ->
                cardList.setVisibility(cardList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.exam_begin_submit).setOnClickListener(v -> confirmHandIn());
        findViewById(R.id.exam_begin_error).setOnClickListener(v -> {
            // Before the paper loads the list is empty and get would throw.
            if (!questions.isEmpty()) {
                ErrorCorrectionActivity.start(this, questions.get(pager.getCurrentItem()).getExamQuestion().getId());
            }
        });
    }

    @Override
    protected void initData() {
        examBeginPresenter.startExam(String.valueOf(examRecordId));
    }

    @Override
    protected void reloadActivity() {
        examBeginPresenter.startExam(String.valueOf(examRecordId));
    }

    @Override
    public void showDataSuccess(QuestionContentEntity entity) {
        QuestionContentEntity.EntityBean record = entity.getEntity();
        ((TextView) findViewById(R.id.exam_begin_title)).setText(record.getExamName());
        examType = record.getType();
        examTime = record.getExamTime();
        // The paper gives minutes; 30 becomes 1800 seconds.
        limitSeconds = record.getAnswerTime() * 60;
        // Cleared so a reload rebuilds the pages and cards instead of appending a second copy.
        questions.clear();
        typeNames.clear();
        cardData.clear();
        cards.clear();
        for (QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean type : record.getExamPaperQuestionTypeList()) {
            cardData.add(new ExamCardSection(true, type.getTypeName()));
            for (QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean question : type.getExamPaperQuestionList()) {
                questions.add(question);
                typeNames.add(type.getTypeName());
                // An answer saved on the server both fills answers and marks the card as done.
                ExamAnswerBean saved = question.getExamQuestionRecord() == null ? null : question.getExamQuestionRecord().getAnswer();
                if (saved != null) {
                    answers.put(String.valueOf(question.getExamQuestion().getId()), saved);
                }
                // questions.size() after the add is this question's 1-based number, e.g. 3 for the
                // third.
                ExamCardEntity card = new ExamCardEntity(questions.size(), saved != null);
                cards.add(card);
                cardData.add(new ExamCardSection(card));
            }
        }
        cardAdapter.notifyDataSetChanged();
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ExamContentFragment.newInstance(questions.get(position), position + 1, questions.size(),
                        typeNames.get(position), ExamContentFragment.MODE_EXAM);
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        });
        // Drops any pending tick first, so a reload does not run two clocks and count twice per
        // second.
        clock.removeCallbacksAndMessages(null);
        clock.post(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (limitSeconds > 0) {
                // Seconds remaining, never below zero; with 1800 allowed and 1795 elapsed it shows
                // 5 seconds.
                int left = Math.max(0, limitSeconds - examTime);
                timeText.setText(TimeUtils.formateDuration(left * 1000L));
                // At zero the clock hands in and is not posted again.
                if (left == 0) {
                    showShortToast("考试时间到,自动交卷");
                    handIn();
                    return;
                }
            } else {
                timeText.setText(TimeUtils.formateDuration(examTime * 1000L));
            }
            // Incremented after display, so the first tick shows the starting value.
            examTime++;
            clock.postDelayed(this, 1000);
        }
    };

    private void confirmHandIn() {
        if (questions.isEmpty()) {
            return;
        }
        // answers holds only finished questions, so 20 questions with 17 answered asks about 3.
        int unanswered = questions.size() - answers.size();
        if (unanswered == 0) {
            handIn();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("还有" + unanswered + "题未作答,确定交卷吗?")
                .setNegativeButton("继续答题", null)
                .setPositiveButton("交卷", (dialog, which) -> handIn())
                .show();
    }

    private void handIn() {
        if (handingIn) {
            return;
        }
        handingIn = true;
        // Stopping the clock first fixes the examTime that is sent.
        clock.removeCallbacksAndMessages(null);
        // The whole map is sent, keyed by question id.
        examBeginPresenter.saveExamRecord(String.valueOf(examRecordId), String.valueOf(examTime), new Gson().toJson(answers));
    }

    @Override
    public void saveExamRecordSuccess(PublicEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, examRecordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        // The exam screen is not closed here; the report opens on top of it.
        startActivity(ExamExerciseReportActivity.class, bundle);
    }

    @Override
    public void showExamErrorData(QuestionContentEntity entity) {
        // The paper could not be started: show the server's message and leave.
        showShortToast(entity.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        handingIn = false;
        showShortToast(msg);
    }

    private ExamAnswerBean answerOf(int questionId, String type) {
        // An existing answer is returned as the same object, so handlers change the stored answer
        // in place; the type is set only on a new one.
        ExamAnswerBean answer = answers.get(String.valueOf(questionId));
        if (answer == null) {
            answer = new ExamAnswerBean();
            answer.setType(type);
        }
        return answer;
    }

    /**
     * Keeps the answer of the question numbered questionNum (1-based), marks its card and saves it.
     */
    private void keepAnswer(int questionNum, ExamAnswerBean answer, boolean finish) {
        // questionNum is 1-based, as the pages number themselves.
        QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean question = questions.get(questionNum - 1);
        String questionId = String.valueOf(question.getExamQuestion().getId());
        // typeValue always comes from the question itself, not from the event.
        answer.setTypeValue(String.valueOf(question.getExamQuestion().getQstType()));
        if (finish) {
            answers.put(questionId, answer);
        } else {
            // An unfinished answer leaves the map, so it counts as unanswered again at hand-in.
            answers.remove(questionId);
        }
        // 翻出范围的题页会按 question 重建, 答案也记在它的答题记录里
        if (question.getExamQuestionRecord() == null) {
            // Created when the question had no record, so the answer survives the page being
            // rebuilt.
            question.setExamQuestionRecord(new QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionRecordBean());
        }
        question.getExamQuestionRecord().setAnswer(answer);
        cards.get(questionNum - 1).setFinish(finish);
        cardAdapter.notifyDataSetChanged();
        // An unfinished answer is saved as an empty string rather than JSON.
        examBeginPresenter.saveQuestionRecord(String.valueOf(localUserId), finish ? new Gson().toJson(answer) : "", questionId, answer.getTypeValue());
    }

    @Subscribe
    public void onAnswer(ExamAnswerMessage message) {
        // Single answers and option lists both use type "normal"; only fill-ins use "fillIn".
        ExamAnswerBean answer = answerOf(message.questionId, "normal");
        answer.setAnswer(message.answerContent);
        keepAnswer(message.questionNum, answer, message.isFinish);
    }

    @Subscribe
    public void onMultiAnswer(ExamMultiOptionEntity message) {
        ExamAnswerBean answer = answerOf(message.questionId, "normal");
        answer.setAnswer(message.optionsBeanCList);
        keepAnswer(message.questionNum, answer, message.isFinish);
    }

    @Subscribe
    public void onFillIn(ExamFillInMessage message) {
        ExamAnswerBean answer = answerOf(message.questionId, "fillIn");
        LinkedHashMap<String, String> sub = new LinkedHashMap<>();
        boolean finish = false;
        // Missing blanks are stored as "" and the question counts as finished if any blank has
        // text; blanks 1 "x" and 2 null give {"1":"x","2":""} and finished.
        for (FillInEntity blank : message.fillInEntityList) {
            sub.put(String.valueOf(blank.index), blank.content == null ? "" : blank.content);
            finish |= blank.content != null && !blank.content.isEmpty();
        }
        answer.setSub(sub);
        keepAnswer(message.questionNum, answer, finish);
    }

    @Subscribe
    public void onSubAnswer(ExamSubAnswerMessage message) {
        // position is 1-based; the question id comes from the paper, not the event.
        QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean question = questions.get(message.position - 1);
        ExamAnswerBean answer = answerOf(question.getExamQuestion().getId(), "normal");
        // Adds to the sub answers already kept, so earlier parts stay; a sub answer always marks
        // the question finished.
        LinkedHashMap<String, String> sub = answer.getSub() == null ? new LinkedHashMap<>() : answer.getSub();
        sub.put(String.valueOf(message.subKey), message.subAnswer);
        answer.setSub(sub);
        keepAnswer(message.position, answer, true);
    }

    @Override
    public void unRegisterSomething() {
        // Without removing callbacks the clock would keep posting ticks after the screen is gone.
        clock.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}

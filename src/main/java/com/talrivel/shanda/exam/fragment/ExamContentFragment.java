/*
 * Shows one question of a paper and collects its answer. newInstance packs the paper question, its
 * 1-based number, the total, the type name and the mode into the arguments, and onCreateView reads
 * them back. onCreateView then restores any saved answer into two shared collections, chosen
 * letters and sub-answers, builds the input that fits the question type, and fills the analysis
 * area outside exam mode. Each change of answer is posted on the default EventBus as a message
 * carrying the question id and number. The adapters read and change the fragment's collections
 * directly, so the saved answer must be restored before they are created.
 */
package com.talrivel.shanda.exam.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.acticity.ExamPhotoActivity;
import com.talrivel.shanda.exam.entity.ExamAnswerBean;
import com.talrivel.shanda.exam.entity.ExamAnswerMessage;
import com.talrivel.shanda.exam.entity.ExamEvalMsg;
import com.talrivel.shanda.exam.entity.ExamFillInMessage;
import com.talrivel.shanda.exam.entity.ExamMultiOptionEntity;
import com.talrivel.shanda.exam.entity.ExamSubAnswerMessage;
import com.talrivel.shanda.exam.entity.FillInEntity;
import com.talrivel.shanda.exam.entity.QuestionContentEntity;
import com.talrivel.shanda.util.Constant;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One question of an exam page. In the exam it takes the answer (options, blanks, sub-questions
 * or text) and posts it on the EventBus; in the analysis it shows the user's and the right
 * answer, the analysis and the knowledge point; in the evaluation it also takes the self score of
 * a subjective answer (ExamEvalMsg).
 */
public class ExamContentFragment extends Fragment {

    /**
     * Only MODE_EXAM accepts answers. Both other modes show the analysis, and MODE_EVAL also opens
     * a number box for self-scoring a subjective answer.
     */
    public static final int MODE_EXAM = 0;
    public static final int MODE_ANALYSIS = 1;
    public static final int MODE_EVAL = 2;
    /**
     * Question types (qstType).
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;
    public static final int TYPE_JUDGE = 3;
    public static final int TYPE_FILL_IN = 4;
    public static final int TYPE_COMPOSITE = 5;
    public static final int TYPE_SUBJECTIVE = 6;

    /**
     * Keys of the arguments Bundle; newInstance writes each one and onCreateView reads each one
     * back.
     */
    private static final String QUESTION = "question";
    private static final String INDEX = "index";
    private static final String TOTAL = "total";
    private static final String TYPE_NAME = "typeName";
    private static final String MODE = "mode";

    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroyView, so they
     * may be touched only between those two calls.
     */
    @BindView(R.id.exam_typeName)
    TextView examTypeName;
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;

    private Unbinder unbinder;
    private QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean paperQuestion;
    private QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionBean question;
    /**
     * The 1-based number of the question, sent as questionNum in answer messages and as position
     * in sub-answer messages.
     */
    private int index;
    private int mode;
    /**
     * The chosen option letters, kept sorted ("A,C").
     */
    private final TreeSet<String> chosen = new TreeSet<>();
    /**
     * Maps a blank number ("1", "2", ...) of a fill-in question, or the id of a sub-question of a
     * composite question, to the text or letter given for it.
     */
    private final LinkedHashMap<String, String> subAnswers = new LinkedHashMap<>();

    /**
     * @param index 1-based number of the question in the paper
     */
    public static ExamContentFragment newInstance(QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean question,
                                                  int index, int total, String typeName, int mode) {
        Bundle args = new Bundle();
        // The whole paper-question graph goes into the arguments, so the fragment can rebuild its
        // question from them when it is recreated.
        args.putSerializable(QUESTION, question);
        args.putInt(INDEX, index);
        args.putInt(TOTAL, total);
        args.putString(TYPE_NAME, typeName);
        args.putInt(MODE, mode);
        ExamContentFragment fragment = new ExamContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        paperQuestion = (QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean) args.getSerializable(QUESTION);
        question = paperQuestion.getExamQuestion();
        index = args.getInt(INDEX);
        mode = args.getInt(MODE);
        examTypeName.setText(args.getString(TYPE_NAME));
        examQuestionIndex.setText(String.valueOf(index));
        examTotalquestionCount.setText("/" + args.getInt(TOTAL));
        // Renders the question content as rich text rather than plain text.
        RichText.from(question.getQstContent()).into(examQuestionContentTv);
        if (question.getImgList() != null && !question.getImgList().isEmpty()) {
            examQuestionContentTv.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ExamPhotoActivity.class);
                intent.putExtra(Constant.EXAM_PHOTOS, (Serializable) question.getImgList());
                intent.putExtra(Constant.EXAM_PHOTO_INDEX, 0);
                startActivity(intent);
            });
        }
        // This order matters: the adapters built in showAnswerViews read chosen and subAnswers,
        // and FillInAdapter copies subAnswers when it is constructed, so restoring the answer
        // later would not show up.
        restoreAnswer();
        showAnswerViews();
        // Both analysis and evaluation reach here, so the evaluation view shows the right answer
        // and the analysis alongside the self-score box.
        if (mode != MODE_EXAM) {
            showAnalysis();
        }
        return view;
    }

    private ExamAnswerBean savedAnswer() {
        // Returns null both when there is no record and when the record holds no answer; callers
        // treat either case as nothing saved.
        return paperQuestion.getExamQuestionRecord() == null ? null : paperQuestion.getExamQuestionRecord().getAnswer();
    }

    private void restoreAnswer() {
        ExamAnswerBean answer = savedAnswer();
        if (answer == null) {
            return;
        }
        // Splits a stored answer such as "A,C" into the chosen set {A, C}. Empty pieces are
        // skipped, so "" adds nothing and "A,,C" still gives A and C. Subjective answers are free
        // text and go to the edit box instead.
        if (answer.getAnswer() != null && question.getQstType() != TYPE_SUBJECTIVE) {
            for (String letter : answer.getAnswer().split(",")) {
                if (!letter.isEmpty()) chosen.add(letter);
            }
        }
        // Copies the saved per-blank or per-sub-question answers, which the fill-in and
        // sub-question adapters then read.
        if (answer.getSub() != null) {
            subAnswers.putAll(answer.getSub());
        }
    }

    private void showAnswerViews() {
        boolean exam = mode == MODE_EXAM;
        int type = question.getQstType();
        examOptionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Single choice, multiple choice, true/false and any other type value fall to the default
        // case and get the option list.
        switch (type) {
            case TYPE_FILL_IN:
                examOptionRecyclerView.setAdapter(new FillInAdapter(exam));
                break;
            case TYPE_COMPOSITE:
                // A composite question hides the option list and shows the split area, whose own
                // list holds the sub-questions.
                examOptionRecyclerView.setVisibility(View.GONE);
                examSplitviewRl.setVisibility(View.VISIBLE);
                examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                examSubQuestionRecyclerview.setAdapter(new SubQuestionAdapter(exam));
                break;
            case TYPE_SUBJECTIVE:
                examOptionRecyclerView.setVisibility(View.GONE);
                if (exam) {
                    examAnswerEdit.setVisibility(View.VISIBLE);
                    ExamAnswerBean answer = savedAnswer();
                    // The saved text is set before the watcher is added, so restoring it does not
                    // post an answer message.
                    if (answer != null) examAnswerEdit.setText(answer.getAnswer());
                    examAnswerEdit.addTextChangedListener(new AfterTextWatcher(text -> postSingle(text)));
                } else if (mode == MODE_EVAL && paperQuestion.getExamQuestionRecord() != null) {
                    examAnswerEdit.setVisibility(View.VISIBLE);
                    examAnswerEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    examAnswerEdit.setHint("自评分数(满分" + (int) paperQuestion.getScore() + "分)");
                    // The self score is posted on every edit; an empty box is sent as 0.
                    examAnswerEdit.addTextChangedListener(new AfterTextWatcher(this::postEval));
                }
                break;
            default:
                examOptionRecyclerView.setAdapter(new OptionAdapter(question.getOptions(), exam, chosen, this::onOptionClick));
                break;
        }
    }

    private void showAnalysis() {
        QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionRecordBean record = paperQuestion.getExamQuestionRecord();
        boolean right = record != null && record.isRight();
        examAnswerLayout.setVisibility(View.VISIBLE);
        // Falls back to the placeholder "未作答" both when there is no record and when the user's
        // answer is empty.
        String yourAnswer = record == null || TextUtils.isEmpty(record.getUserAnswer()) ? "未作答" : record.getUserAnswer();
        examYourAnswer.setText(yourAnswer);
        // The user's answer is marked with one colour when right and another when wrong, while the
        // right answer is always marked with the "right" colour.
        examYourIsRight.setImageDrawable(new ColorDrawable(right ? Color.parseColor("#4caf50") : Color.parseColor("#f44336")));
        examRightAnswer.setText(question.getIsAsr());
        examIsRight.setImageDrawable(new ColorDrawable(Color.parseColor("#4caf50")));
        RichText.from(TextUtils.isEmpty(question.getAnalysis()) ? "暂无解析" : question.getAnalysis()).into(answerAnalysisContent);
        answerExamPointContent.setText(question.getPointName());
    }

    private void onOptionClick(String letter) {
        if (question.getQstType() == TYPE_MULTI) {
            // Toggles a letter: remove returns false when the letter is absent, and it is then
            // added. For example, with {A}, tapping C gives {A, C} and posts "A,C" with isFinish
            // true; tapping A and then C again gives an empty set, so "" is posted with isFinish
            // false.
            if (!chosen.remove(letter)) chosen.add(letter);
            ExamMultiOptionEntity message = new ExamMultiOptionEntity();
            message.optionsBeanList = question.getOptions();
            message.optionsBeanCList = TextUtils.join(",", chosen);
            message.questionId = question.getId();
            message.questionNum = index;
            message.isFinish = !chosen.isEmpty();
            EventBus.getDefault().post(message);
        } else {
            // Single choice and true/false keep exactly one letter, so a tap replaces any earlier
            // choice.
            chosen.clear();
            chosen.add(letter);
            postSingle(letter);
        }
        // Redraws every option so that each one is recoloured from the updated chosen set.
        examOptionRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void postSingle(String answer) {
        ExamAnswerMessage message = new ExamAnswerMessage();
        message.answerContent = answer;
        message.questionId = question.getId();
        message.questionNum = index;
        // A null or empty answer, such as a cleared subjective text, is posted as not finished.
        message.isFinish = !TextUtils.isEmpty(answer);
        EventBus.getDefault().post(message);
    }

    private void postFillIn(List<FillInEntity> blanks) {
        ExamFillInMessage message = new ExamFillInMessage();
        // The whole list of blanks, with every blank's current content, is sent each time any one
        // blank changes.
        message.fillInEntityList = blanks;
        message.questionId = question.getId();
        message.questionNum = index;
        EventBus.getDefault().post(message);
    }

    private void postEval(String score) {
        ExamEvalMsg message = new ExamEvalMsg();
        // Sends the record's id, not the question's id, in the questionId field; an empty box
        // counts as a score of 0.
        message.questionId = paperQuestion.getExamQuestionRecord().getId();
        message.self_score = TextUtils.isEmpty(score) ? 0 : Integer.parseInt(score);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private interface OnText {
        void onText(String text);
    }

    /**
     * Passes the text on after each edit with surrounding spaces trimmed, so "  abc " arrives as
     * "abc" and a box holding only spaces arrives as "".
     */
    private static class AfterTextWatcher implements TextWatcher {
        private final OnText onText;

        AfterTextWatcher(OnText onText) {
            this.onText = onText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onText.onText(s.toString().trim());
        }
    }

    private interface OnOption {
        void onOption(String letter);
    }

    /**
     * Options of a choice question; the chosen ones are blue. Only the exam takes taps.
     */
    private static class OptionAdapter extends BaseQuickAdapter<QuestionContentEntity.EntityBean.OptionBean, BaseViewHolder> {
        private final boolean enabled;
        private final TreeSet<String> chosen;
        private final OnOption onOption;

        OptionAdapter(List<QuestionContentEntity.EntityBean.OptionBean> options, boolean enabled, TreeSet<String> chosen, OnOption onOption) {
            super(R.layout.item_exam_option, options);
            this.enabled = enabled;
            this.chosen = chosen;
            this.onOption = onOption;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionContentEntity.EntityBean.OptionBean item) {
            helper.setText(R.id.exam_option_text, item.getOptOrder() + ". " + item.getOptContent());
            // The option is shown as chosen when its letter is in the shared set that
            // onOptionClick updates.
            helper.setTextColor(R.id.exam_option_text, chosen.contains(item.getOptOrder()) ? Color.parseColor("#3e83e5") : Color.parseColor("#333333"));
            // Outside exam mode the listener is set to null, which also clears any listener left
            // on a reused row.
            helper.itemView.setOnClickListener(enabled ? v -> onOption.onOption(item.getOptOrder()) : null);
        }
    }

    /**
     * One input per blank of a fill-in question.
     */
    private class FillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {
        private final boolean enabled;

        FillInAdapter(boolean enabled) {
            super(R.layout.item_exam_fill_in, new ArrayList<>());
            this.enabled = enabled;
            // Numbers the blanks from 1 and fills each one from subAnswers. For example,
            // blankCount 3 with {"2":"x"} gives (1, null), (2, "x") and (3, null).
            for (int i = 1; i <= question.getBlankCount(); i++) {
                mData.add(new FillInEntity(i, subAnswers.get(String.valueOf(i))));
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, FillInEntity item) {
            EditText edit = helper.getView(R.id.exam_fill_in_edit);
            edit.setHint("第" + item.index + "空");
            edit.setText(item.content);
            edit.setEnabled(enabled);
            // Stores the new text in the row's entry before posting the list, so the message
            // already carries this edit.
            edit.addTextChangedListener(new AfterTextWatcher(text -> {
                item.content = text;
                postFillIn(mData);
            }));
        }
    }

    /**
     * The sub-questions of a composite question, each with its own options.
     */
    private class SubQuestionAdapter extends BaseQuickAdapter<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionBean.ExamQuestionContentBean.SubTrunksBean, BaseViewHolder> {
        private final boolean enabled;

        SubQuestionAdapter(boolean enabled) {
            // Only composite questions reach this constructor, and it reads examQuestionContent
            // without a null check.
            super(R.layout.item_exam_sub_question, question.getExamQuestionContent().getSubTrunks());
            this.enabled = enabled;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean.ExamQuestionBean.ExamQuestionContentBean.SubTrunksBean item) {
            // Numbers each sub-question by its position in the list, so the second one is shown as
            // "(2) ".
            helper.setText(R.id.exam_sub_content, "(" + (mData.indexOf(item) + 1) + ") " + item.getContent());
            LinearLayout options = helper.getView(R.id.exam_sub_options);
            // The row view may be reused from another sub-question, so its option views are
            // cleared and built again on every bind.
            options.removeAllViews();
            String key = String.valueOf(item.getId());
            for (QuestionContentEntity.EntityBean.OptionBean option : item.getOptions()) {
                TextView optionView = new TextView(mContext);
                optionView.setPadding(0, 12, 0, 12);
                optionView.setText(option.getOptOrder() + ". " + option.getOptContent());
                // Shows an option as chosen when its letter equals the letter stored for this
                // sub-question's id.
                optionView.setTextColor(option.getOptOrder().equals(subAnswers.get(key)) ? Color.parseColor("#3e83e5") : Color.parseColor("#333333"));
                if (enabled) {
                    optionView.setOnClickListener(v -> {
                        // Stores the letter first, then posts it, then redraws, so the redraw
                        // colours the new choice.
                        subAnswers.put(key, option.getOptOrder());
                        ExamSubAnswerMessage message = new ExamSubAnswerMessage();
                        message.position = index;
                        message.subKey = item.getId();
                        message.subAnswer = option.getOptOrder();
                        EventBus.getDefault().post(message);
                        notifyDataSetChanged();
                    });
                }
                options.addView(optionView);
            }
        }
    }
}

/*
 * Binds one exam record per row and routes its four action buttons to a single listener with a
 * button code. Which buttons show depends on status and subjective. The listener is read at click
 * time, so it can be set after the rows are bound.
 */
package com.talrivel.shanda.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.entity.ExamMyHistoryEntity;

import java.util.List;

/**
 * Rows of the exam records. A record not handed in offers "continue"; a handed-in one offers
 * retake and analysis, and evaluation while its subjective answers are not scored yet.
 */
public class ExamHistoricalAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean, BaseViewHolder> {

    private OnChildBtnClickListener onChildBtnClickListener;

    public ExamHistoricalAdapter(int layoutResId, List<ExamMyHistoryEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean item) {
        // Any non-zero status counts as handed in.
        boolean handedIn = item.getStatus() != 0;
        helper.setText(R.id.history_exam_name, item.getExamName());
        helper.setText(R.id.history_exam_type, item.getTypeName());
        helper.setText(R.id.history_exam_time, item.getCreateTime());
        helper.setText(R.id.history_exam_result, handedIn
                ? "得分 " + item.getUserScore() + "  正确率 " + item.getAccuracy() + "%" : "未交卷 共" + item.getQuestionCount() + "题");
        // setGone shows the view when the flag is true and hides it as GONE otherwise.
        helper.setGone(R.id.history_continue, !handedIn);
        helper.setGone(R.id.history_again, handedIn);
        helper.setGone(R.id.history_analysis, handedIn);
        // Example: status 2 with subjective shows retake and analysis but not evaluation, while
        // status 1 with subjective shows all three.
        helper.setGone(R.id.history_eval, item.getStatus() == 1 && item.isSubjective());
        int[] buttons = {R.id.history_continue, R.id.history_again, R.id.history_analysis, R.id.history_eval};
        for (int i = 0; i < buttons.length; i++) {
            // The array position is the code passed to the listener, so the order here must match
            // the codes of OnChildBtnClickListener.
            final int code = i;
            // Set on every bind so that a recycled row reports its current item.
            helper.getView(buttons[i]).setOnClickListener(v -> {
                if (onChildBtnClickListener != null) {
                    onChildBtnClickListener.onChildBtnClick(code, item);
                }
            });
        }
    }

    public void setOnChildBtnClickListener(OnChildBtnClickListener onChildBtnClickListener) {
        this.onChildBtnClickListener = onChildBtnClickListener;
    }

    /**
     * button: 0 continue, 1 retake, 2 analysis, 3 evaluate.
     */
    public interface OnChildBtnClickListener {
        void onChildBtnClick(int button, ExamMyHistoryEntity.EntityBean bean);
    }
}

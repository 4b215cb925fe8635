package com.talrivel.shanda.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.exam.entity.ExamListEntity;

import java.util.List;

/**
 * Rows of the past papers: a paper the user may take offers "进入考试"; a paid one offers buying
 * and membership; a free one is claimed by tapping the row.
 */
public class ExamRealTestAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExamRealTestAdapter(int layoutResId, List<ExamListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        ExamListEntity.EntityBean.ListBean.ExamBuyStatusBean status = item.getExamBuyStatus();
        helper.setText(R.id.real_exam_name, item.getExamName());
        helper.setText(R.id.real_exam_info, item.getYear() + "年  共" + item.getQuestionCount() + "题  " + item.getAnswerTime() + "分钟");
        helper.setText(R.id.real_exam_price, item.getPrice() == 0 ? "免费" : "¥" + item.getPrice());
        helper.setGone(R.id.exam_now_in, status.isBuy());
        helper.setGone(R.id.buy_now, status.isBuyBut());
        helper.setGone(R.id.open_member, status.isMemberBut());
        helper.addOnClickListener(R.id.buy_now, R.id.exam_now_in, R.id.open_member);
    }
}

/*
 * Backs a single-choice subject list in which each row shows a name and a checkbox. At most one
 * position is recorded as selected, in mSelectedPos, and callers read it back through
 * getSelectedPos. All binding happens in the payload overload of onBindViewHolder. A click checks
 * the tapped row and sends a payload update to the previously selected row, so only that row's
 * checkbox is redrawn.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.AllSubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页选课列表
 */
public class LearningSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AllSubjectEntity.EntityBean> mList;

    public LearningSubAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
    }

    /**
     * Replaces the list reference without calling any notify method, so the shown rows change only
     * when the caller refreshes the adapter.
     */
    public void setDataSource(List<AllSubjectEntity.EntityBean> list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_guide_choose_lesson_list, parent, false);
        return new ContactHolder(view);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        final ContactHolder contact = (ContactHolder) holder;

        // An empty payload means a full bind of name and checkbox. A payload from
        // notifyItemChanged(pos, 0) only resyncs the checkbox against mSelectedPos.
        if (payloads.isEmpty()) {
            String nameStr = mList.get(position).getSubjectName();
            contact.subjectName.setText(nameStr);
            if (mSelectedPos == position) {
                contact.checkBox.setChecked(true);
            } else {
                contact.checkBox.setChecked(false);
            }
        } else {
            if (mSelectedPos == position) {
                contact.checkBox.setChecked(true);
            } else {
                contact.checkBox.setChecked(false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前holder并不是记录的上次选中的holder，更新当前holder所选状态
                if (mSelectedPos != position) {
                    contact.checkBox.setChecked(true);//更新当前被选中的item
                    //释放之前的选择
                    if (mSelectedPos != -1) {
                        // Payload 0 makes the old row rebind through the else branch. That rebind
                        // runs on a later layout pass, after mSelectedPos is updated below, so the
                        // old row ends up unchecked.
                        notifyItemChanged(mSelectedPos, 0);
                    }

                    //记录当前被选中的索引,以便下次刷新使用
                    mSelectedPos = position;


                }
            }
        });
    }

    /**
     * -1 means no row has been selected yet.
     */
    private int mSelectedPos = -1;

    public int getSelectedPos() {
        return mSelectedPos;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView subjectName;

        public ContactHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_guide_choose_lesson_ckb);
            subjectName = itemView.findViewById(R.id.item_guide_choose_lesson_subjectName);
        }
    }


}

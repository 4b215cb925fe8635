/*
 * Binds message rows with a type label, a read marker, a selection checkbox state, an HTML body in
 * an expandable view and a short month-day date. The host sets four flags through the setters and
 * then must refresh the list, because convert reads the flags only when it rebinds rows.
 * setCkVisible shows the checkbox area, setIsAll marks every row selected, setPosition picks one
 * selected row, and setPosRead hides the marker on that row. Rows animate in with a staggered
 * start delay.
 */
package com.talrivel.shanda.adapter;

import android.animation.Animator;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

public class MyMsgAdapter extends BaseQuickAdapter<MsgEntity.EntityBean.ListBean, BaseViewHolder> {

    /* 1. 复选框是否可见 */
    private boolean isVisible;

    private boolean isAll;

    private boolean isRead;

    /**
     * The starting value -1 matches no adapter position, so no single row counts as selected until
     * setPosition is called.
     */
    private int pos = -1;

    public void setCkVisible(boolean isVisible) {

        this.isVisible = isVisible;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }

    public void setPosRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setPosition(int pos) {
        this.pos = pos;
    }
    /* 0. 消息id集合 */
    private final ArrayList<String> ids = new ArrayList<>();


    public MyMsgAdapter(@LayoutRes int layoutResId, @Nullable List<MsgEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);

        if (index < 10) {
            // The first ten rows get delays 150 ms apart, so index 3 waits 450 ms. Rows from index
            // 10 on are left as the base class set them.
            anim.setStartDelay((index) * 150);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity.EntityBean.ListBean item) {

        /* 1. 消息类型,1管理员消息,其他为系统消息 */

        if (item.getMsgType() == 1) {
            helper.setText(R.id.msg_type, "管理员消息");
        } else {
            helper.setText(R.id.msg_type, "系统消息");
        }
        /* 2. 消息状态 */
        if (item.getStatus() == 1) {
            // Message type 1 is labelled 管理员消息 and any other value 系统消息. For the marker, status 1
            // shows msg_is_read, and any other status removes it with GONE.
            helper.setGone(R.id.msg_is_read, true);
        } else {
            helper.setGone(R.id.msg_is_read, false);
        }
        // This runs after the status branch, so it overrides it. When isRead is set, the row whose
        // adapter position equals pos has its marker hidden.
        if (isRead) {
            if (helper.getAdapterPosition() == pos) {
                helper.setVisible(R.id.msg_is_read, false);
            }
        }

        // isAll gives every row the selected background. Otherwise only the row whose adapter
        // position equals pos gets it, and all other rows are reset to the empty background.
        if (isAll || pos == helper.getAdapterPosition()){
            helper.setBackgroundRes(R.id.item_msg_ckb, R.drawable.register_sel);
        }else {
            helper.setBackgroundRes(R.id.item_msg_ckb, R.drawable.register_sel_null);
        }

        /* 3. 复选框是否可见 */
        if (isVisible) {
            helper.setGone(R.id.item_msg_lin, true);
        } else {
            helper.setGone(R.id.item_msg_lin, false);
        }

        //单选点击方法
        helper.addOnClickListener(R.id.item_msg_lin);

        /* 6. 消息内容 */
        ExpandableTextView etTv = helper.getView(R.id.expand_text_view);
        etTv.setText(Html.fromHtml(item.getContext()));
        /* 7. 消息 时间  */
        String normal_time = item.getCreateTime();
        // Takes the text before the first space, uses its second dash-separated field as the month
        // and its last two characters as the day. A value with no dash throws
        // ArrayIndexOutOfBoundsException.
        String dateTime = normal_time.split(" ")[0];
        String time = dateTime.split("-")[1] + "月" + dateTime.substring(dateTime.length() - 2) + "日";
        helper.setText(R.id.msg_date, time);

    }
}

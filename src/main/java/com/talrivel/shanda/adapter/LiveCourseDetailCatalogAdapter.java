/*
 * Shows a live course's catalog as chapter rows and program rows, each with a time span and a join
 * button. The button's label and style follow the item's live-play state and replay flag. The base
 * class picks each item's layout from its type, and convert casts the item to the matching bean. A
 * join click needs a logged-in user: the user id is read from preferences once, in the
 * constructor. If it is not the default id, the click stores the catalog id on the hosting
 * LiveDetailNewAct and asks its presenter for a play code, so the base class's mContext must be
 * that activity.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.shanda.main.LiveDetailNewAct;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;
import com.talrivel.shanda.util.TimeUtils;
import com.talrivel.shanda.util.ToastUtil;

import java.util.List;

public class LiveCourseDetailCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public Context context;

    /**
     * Fixed at construction, so a later login does not change the click checks until a new adapter
     * is built.
     */
    private final int userId;

    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PROGRAM = 1;

    public LiveCourseDetailCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        // Public, but convert uses the base class's mContext instead.
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type is the item's registered type, 0 for chapters and 1 for programs, and it
        // decides which bean class the cast expects.
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                final LiveCourseDetailCatalogEntity.EntityBean itemCharter = (LiveCourseDetailCatalogEntity.EntityBean) item;
                helper.setText(R.id.tv_live_course_charter_name, itemCharter.getCatalogName())
                        .setText(R.id.tv_live_course_charter_time, TimeUtils.getTimeType(itemCharter.getLessonStartTime(), itemCharter.getLessonEndTime()));
                TextView joinBtn = helper.getView(R.id.tv_joinBtn);
                joinBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An id equal to the default means no logged-in user: a toast asks the
                        // user to log in, and no play code is requested.
                        if (userId == Constant.USERDEFAULTID) {
                            ToastUtil.show("可以试试登录后观看", Toast.LENGTH_SHORT);
                            return;
                        }
                        ((LiveDetailNewAct) mContext).catalogId = itemCharter.getId();
                        ((LiveDetailNewAct) mContext).presenter.getVideoPlayCode("" + itemCharter.getCourseId(), "" + itemCharter.getId(), "" + itemCharter.getCourseId(), String.valueOf(0));
                    }
                });

                // State 1 shows live, 2 not started (blue), 3 ended (gray) and 4 starting soon.
                // Any other value hides the button; a recycled row shows it again first.
                final int livePlayState = itemCharter.getLivePlayState();
                joinBtn.setVisibility(View.VISIBLE);
                if (livePlayState == 1) {
                    joinBtn.setText("观看直播");
                } else if (livePlayState == 2) {
                    joinBtn.setText("未开始");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                } else if (livePlayState == 3) {
                    joinBtn.setText("已结束");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 4) {
                    joinBtn.setText("即将开始");
                } else {
                    joinBtn.setVisibility(View.GONE);
                }
                // Runs after the state choice, so a chapter with no material has its button hidden
                // whatever its state.
                if (itemCharter.getMaterial() == null) {
                    helper.setVisible(R.id.tv_joinBtn, false);
                }

                // Checked last, so replay overrides every state's label and style. For example,
                // state 2 with replay 1 shows 看回放 in gray, and a hidden button stays hidden but
                // still gets the new text.
                if (itemCharter.getReplay() == 1) {
                    joinBtn.setText("看回放");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                }
                break;

            case TYPE_PROGRAM:
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean itemProgram = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                helper.setText(R.id.tv_live_course_program_name, itemProgram.getCatalogName())
                        .setText(R.id.tv_live_course_program_time, TimeUtils.getTimeType(itemProgram.getLessonStartTime(), itemProgram.getLessonEndTime()));
                TextView numTxt = helper.getView(R.id.tv_serial_number);
                // Sort is zero-based, so sort 0 shows "01" and sort 11 shows "12"; state 1 below
                // replaces this text with a live icon.
                numTxt.setText(String.format("%02d", itemProgram.getSort() + 1));

                // The button is shown only with material, before its listener is attached. A
                // hidden view keeps its listener.
                helper.setVisible(R.id.tv_joinBtn, itemProgram.getMaterial() != null);

                // The program layout reuses the tv_joinBtn id, so the same login check and
                // play-code request apply as for chapters.
                TextView programJoinBtn = helper.getView(R.id.tv_joinBtn);
                programJoinBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userId == Constant.USERDEFAULTID) {
                            ToastUtil.show("可以试试登录后观看", Toast.LENGTH_SHORT);
                            return;
                        }
                        ((LiveDetailNewAct) mContext).catalogId = itemProgram.getId();
                        ((LiveDetailNewAct) mContext).presenter.getVideoPlayCode("" + itemProgram.getCourseId(), "" + itemProgram.getId(),
                                "" + itemProgram.getCourseId(), String.valueOf(0));
                    }
                });

                final int programLivePlayState = itemProgram.getLivePlayState();
                // Unlike on chapter rows, the replay flag matters here only in state 3.
                if (programLivePlayState == 1) {
                    programJoinBtn.setText("观看直播");
                    // The live icon takes the place of the serial number, and clearing the text
                    // leaves only the background drawable.
                    numTxt.setBackgroundResource(R.drawable.live_now_icon);
                    numTxt.setText("");
                } else if (programLivePlayState == 2) {
                    programJoinBtn.setText("未开始");
                    programJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    programJoinBtn.setTextColor(mContext.getResources().getColor(R.color.live_blue));
                } else if (programLivePlayState == 3) {
                    programJoinBtn.setText("已结束");
                    programJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    programJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                    if (itemProgram.getReplay() == 1) {
                        programJoinBtn.setText("看回放");
                        programJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                        programJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                    }
                } else if (programLivePlayState == 4) {
                    programJoinBtn.setText("即将开始");
                } else {
                    // This can follow the material check above and hide a button that check had
                    // just shown.
                    programJoinBtn.setVisibility(View.GONE);
                }
                break;
        }
    }


}

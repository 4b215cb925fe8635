/*
 * Shows a two-level course directory in which chapter rows expand to reveal their section rows.
 * The constructor maps each item type to its layout. convert casts the item by the holder's view
 * type, then sets the name color from the play flag, the free-audition image, the left type flags
 * and, for chapters, the fold icon. A row click reports the chapter index, section index, id, name
 * and material key to the listener set through setOnDirClickListener. A fold click calls the base
 * adapter's expand or collapse with the row's current position.
 */
package com.talrivel.shanda.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.CourseDetailEntity;
import com.talrivel.shanda.util.Constant;

import java.util.List;

/**
 * The view type comes from each item's getItemType, and convert casts by that type without
 * checking, so an item reporting the wrong type throws ClassCastException.
 */
public class CourseDetailDirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{

    /**
     * The single receiver for row clicks. It is read without a null check, so a click before it is
     * set throws NullPointerException.
     */
    private OnDirClickListener listener;

    /**
     * Both item types get a layout here, before any row is created.
     */
    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_course_detail_directory_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_course_detail_directory_program);
    }

    /**
     * These are the view types convert switches on, and they must match what each item's
     * getItemType returns.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PROGRAM = 1;

    public interface OnDirClickListener{
        /**
         * For a chapter, isChapter is true and programIndex is -1. For a section, chapterIndex is
         * its parent's catalog index. typeKey is the row's material type key, passed as the entity
         * returns it.
         */
        void onDirClick(boolean isChapter, int chapterIndex,  int programIndex,int id,String name,String typeKey);
    }
    /**
     * Replaces any earlier listener, so only the last one set receives clicks.
     */
    public void setOnDirClickListener(OnDirClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // Switches on the holder's view type rather than on the item, so the cast in each case
        // relies on the two agreeing.
        switch (holder.getItemViewType()){
            case TYPE_CHAPTER://父条目
                final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean lv0 = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean) item;
                holder.setText(R.id.course_detail_directory_chapterName,lv0.getCatalogName());
                // Highlights the playing chapter in blue and any other in the dark default color.
                // Both branches set the color, so a recycled row cannot keep the highlight.
                if (lv0.isPlay()){
                    holder.setTextColor(R.id.course_detail_directory_chapterName,mContext.getResources().getColor(R.color.col_3e83e5));
                }else {
                    holder.setTextColor(R.id.course_detail_directory_chapterName,mContext.getResources().getColor(R.color.col_2b333b));
                }
                // Audition 1 hides the free image and 2 shows it. Any other value leaves it as
                // last bound. For chapters, the flag branches below set this image's visibility
                // again: with material it shows only for audition 2, else it is hidden.
                int audition= lv0.getAudition();//是否免听:1否,2是
                if (audition == 1){
                    holder.setGone(R.id.course_detail_directory_free_audition_img, false);
                }else if (audition == 2){
                    holder.setGone(R.id.course_detail_directory_free_audition_img,true);
                }
                //设置左侧标志
                String materialTypeKey = lv0.getMaterialTypeKey();
                String questionIds = lv0.getQuestionIds();
                // No material and no questions: every marker, including the free image, is hidden,
                // whatever the audition value set above.
                if (TextUtils.isEmpty(materialTypeKey)&&TextUtils.isEmpty(questionIds)){
                    holder.setGone(R.id.course_detail_directory_flag_1,false)
                            .setGone(R.id.course_detail_directory_flag_2,false)
                            .setGone(R.id.course_detail_directory_chapter_play,false)
                            .setGone(R.id.course_detail_directory_free_audition_img,false)
                            .setGone(R.id.course_detail_directory_chapter_edit,false);
                }else if (TextUtils.isEmpty(materialTypeKey)&& !TextUtils.isEmpty(questionIds)){
                    // Questions only: the row shows the test flag and the edit icon, and hides the
                    // free image and the play icon.
                    holder.setGone(R.id.course_detail_directory_free_audition_img, false)
                            .setGone(R.id.course_detail_directory_chapter_edit, true)
                            .setGone(R.id.course_detail_directory_flag_1,true)
                            .setGone(R.id.course_detail_directory_chapter_play, false)
                            .setGone(R.id.course_detail_directory_flag_2,false)
                            .setBackgroundRes(R.id.course_detail_directory_flag_1,R.drawable.dir_test);
                }else if (!TextUtils.isEmpty(materialTypeKey)){
                    // Material present: the free image follows audition 2 alone and the edit icon
                    // is hidden. The chapter play icon is left as the holder last had it.
                    holder.setGone(R.id.course_detail_directory_free_audition_img,audition == 2)
                            .setGone(R.id.course_detail_directory_chapter_edit,false);
                    // Video shows both flags, video on the first and audio on the second. A key
                    // matching none of the four types leaves both flags as last bound.
                    if (materialTypeKey.equals(Constant.VIDEO)){//视频
                        holder.setGone(R.id.course_detail_directory_flag_1,true)
                                .setGone(R.id.course_detail_directory_flag_2,true)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1,R.drawable.small_video)
                                .setBackgroundRes(R.id.course_detail_directory_flag_2,R.drawable.small_audio);
                    }else if (materialTypeKey.equals(Constant.AUDIO)){//音频
                        holder.setGone(R.id.course_detail_directory_flag_1,true)
                                .setGone(R.id.course_detail_directory_flag_2,false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1,R.drawable.small_audio);
                    }else if (materialTypeKey.equals(Constant.ARTICLE)){//图文
                        // Besides setting its flag, the article type is the only branch that
                        // changes the free image's background, to the free-read picture.
                        holder.setGone(R.id.course_detail_directory_flag_1,true)
                                .setGone(R.id.course_detail_directory_flag_2,false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1,R.drawable.dir_doc)
                                .setBackgroundRes(R.id.course_detail_directory_free_audition_img,R.drawable.free_read);
                    }else if (materialTypeKey.equals(Constant.LIVE)){//直播
                        holder.setGone(R.id.course_detail_directory_flag_1,true)
                                .setGone(R.id.course_detail_directory_flag_2,false)
                                .setBackgroundRes(R.id.course_detail_directory_flag_1,R.drawable.course_dir_live_type);
                    }
                }
                // The fold icon mirrors the chapter's expanded flag at bind time.
                if (lv0.isExpanded()){
                    holder.setBackgroundRes(R.id.course_detail_directory_folded,R.drawable.folded);
                }else {
                    holder.setBackgroundRes(R.id.course_detail_directory_folded,R.drawable.unfolded);
                }
                // The position is read at click time, not captured at bind time. Expanding or
                // collapsing other chapters inserts or removes rows and shifts this row's index.
                holder.getView(R.id.course_detail_directory_folded).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (lv0.isExpanded()){
                            CourseDetailDirectoryAdapter.this.collapse(adapterPosition);
                        }else {
                            CourseDetailDirectoryAdapter.this.expand(adapterPosition);
                        }
                    }
                });
                //章节条目点击
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Chapter clicks pass -1 as the section index, alongside isChapter set to
                        // true.
                        listener.onDirClick(true, lv0.getCatalogIndex(), -1, lv0.getId(), lv0.getCatalogName(),lv0.getMaterialTypeKey());
                        // getParentPosition from the base adapter is only logged here and does not
                        // change what the listener receives.
                        Log.i("zqi",getParentPosition(lv0) + "章节位置");
                    }
                });
                break;
            case TYPE_PROGRAM://子条目
                Log.i("yeyeye","目录子条目设置");
            // Section rows run the same steps as chapter rows, with their own view ids and no fold
            // icon.
            final CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean lv1 = (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean.SubCatalogListBean) item;
                holder.setText(R.id.course_detail_directory_programName, lv1.getCatalogName());
                if (lv1.isPlay()){
                    holder.setTextColor(R.id.course_detail_directory_programName,mContext.getResources().getColor(R.color.col_3e83e5));
                }else {
                    holder.setTextColor(R.id.course_detail_directory_programName, mContext.getResources().getColor(R.color.col_2b333b));
                }
                int programAudition = lv1.getAudition();//是否免听:1否,2是
                // As for chapters, audition 1 hides the section's free image, 2 shows it, and
                // other values leave it unchanged. Below, only the branch with neither material
                // nor questions hides it again.
                if (programAudition == 1){
                    holder.setGone(R.id.course_detail_directory_program_free_audition_img,false);
                }else if (programAudition == 2){
                    holder.setGone(R.id.course_detail_directory_program_free_audition_img,true);
                }
                //设置左侧标志
                String programMaterialTypeKey = lv1.getMaterialTypeKey();
                String programQuestionIds = lv1.getQuestionIds();
                if (TextUtils.isEmpty(programMaterialTypeKey)&&TextUtils.isEmpty(programQuestionIds)){
                    holder.setGone(R.id.course_detail_directory_program_flag_1,false)
                            .setGone(R.id.course_detail_directory_program_flag_2,false)
                            .setGone(R.id.course_detail_directory_program_free_audition_img,false)
                            .setGone(R.id.course_detail_directory_program_play,false)
                            .setGone(R.id.course_detail_directory_program_edit,false);
                }else if (TextUtils.isEmpty(programMaterialTypeKey) && !TextUtils.isEmpty(programQuestionIds)){
                    holder.setGone(R.id.course_detail_directory_program_play,false)
                            .setGone(R.id.course_detail_directory_program_edit,true)
                            .setGone(R.id.course_detail_directory_program_flag_1,true)
                            .setGone(R.id.course_detail_directory_program_flag_2,false)
                            .setBackgroundRes(R.id.course_detail_directory_program_flag_1,R.drawable.dir_test);
                }else if (!TextUtils.isEmpty(programMaterialTypeKey)){
                    // Unlike a chapter row, a section with material shows its play icon and leaves
                    // its free image as the audition check set it.
                    holder.setGone(R.id.course_detail_directory_program_play,true)
                            .setGone(R.id.course_detail_directory_program_edit,false);
                    if (programMaterialTypeKey.equals(Constant.VIDEO)){//视频
                        holder.setGone(R.id.course_detail_directory_program_flag_1,true)
                                .setGone(R.id.course_detail_directory_program_flag_2,true)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1,R.drawable.small_video)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_2,R.drawable.small_audio);
                    }else if (programMaterialTypeKey.equals(Constant.AUDIO)){//音频
                        holder.setGone(R.id.course_detail_directory_program_flag_1,true)
                                .setGone(R.id.course_detail_directory_program_flag_2,false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1,R.drawable.small_audio);
                    }else if (programMaterialTypeKey.equals(Constant.ARTICLE)){//图文
                        holder.setGone(R.id.course_detail_directory_program_flag_1,true)
                                .setGone(R.id.course_detail_directory_program_flag_2,false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1,R.drawable.dir_doc)
                                .setBackgroundRes(R.id.course_detail_directory_program_free_audition_img,R.drawable.free_read);
                    }else if (programMaterialTypeKey.equals(Constant.LIVE)){//直播
                        holder.setGone(R.id.course_detail_directory_program_flag_1,true)
                                .setGone(R.id.course_detail_directory_program_flag_2,false)
                                .setBackgroundRes(R.id.course_detail_directory_program_flag_1,R.drawable.course_dir_live_type);
                    }
                }

                //节条目点击
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("zqi","节点点击" + holder.getAdapterPosition());
                        // Sends the parent's catalog index as chapterIndex and this section's own
                        // catalog index as programIndex, so the receiver can place the section
                        // inside its chapter.
                        listener.onDirClick(false, lv1.getParentCatalogIndex(), lv1.getCatalogIndex(), lv1.getId(), lv1.getCatalogName(),lv1.getMaterialTypeKey());
                        Log.i("zqi",getParentPosition(lv1) + "节节位置");
                    }
                });
                break;
        }
    }
}

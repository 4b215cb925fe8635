/*
 * RecyclerView adapter for hot live courses. onCreateViewHolder inflates item_main_new_hot_live,
 * and each ViewHolder caches its views and registers itself as the click listener of all_lin.
 * onBindViewHolder fills in the title, date range, price, lesson start time, original price, buyer
 * count and cover, then stores the position as a tag on itemView and on all_lin. onClick reads
 * that tag back and passes it, with a ViewName, to the listener given to setOnItemClickListener.
 * startTime and endTime are scratch fields that every bind overwrites.
 */
package com.talrivel.shanda.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

public class MainNewHotLiveNewAdapter extends RecyclerView.Adapter<MainNewHotLiveNewAdapter.ViewHolder> {
    /**
     * Used only to resolve the price colour resources.
     */
    private Context context;
    /**
     * Kept as the same list object that was passed in, not a copy; getItemCount reads its current
     * size.
     */
    private List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList;//数据
    private OnItemClickListener mOnItemClickListener;//声明自定义的接口
    /**
     * Scratch values that are only meaningful during a single onBindViewHolder call.
     */
    private String startTime;
    private String endTime;

    public MainNewHotLiveNewAdapter(Context context, List<StudyNewEntity.EntityBean.HotLiveCourseListBean> hotLiveList) {
        this.context = context;
        this.hotLiveList = hotLiveList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_new_hot_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(hotLiveList.get(position).getDataTypeMap().getCourseName());
        // Keeps the date before the first space and turns dashes into dots, so "yyyy-MM-dd HH:mm"
        // becomes "yyyy.MM.dd". A null or empty value shows the placeholder text instead.
        if (!TextUtils.isEmpty(hotLiveList.get(position).getDataTypeMap().getLiveStartDate())) {
            startTime = sliptStr(hotLiveList.get(position).getDataTypeMap().getLiveStartDate());
            startTime = startTime.replace("-", ".");
        } else {
            startTime = "暂无起始时间";
        }
        if (!TextUtils.isEmpty(hotLiveList.get(position).getDataTypeMap().getLiveEndDate())) {
            endTime = sliptStr(hotLiveList.get(position).getDataTypeMap().getLiveEndDate());
            endTime = endTime.replace("-", ".");
        } else {
            endTime = "暂无结束时间";
        }
        holder.live_time.setText(startTime + " - " + endTime);
        // An exact zero shows "免费" in green; any other amount shows "￥" and the value in red.
        if (hotLiveList.get(position).getDataTypeMap().getRealPrice() == 0.00) {
            holder.price.setText("免费");
            holder.price.setTextColor(context.getResources().getColor(R.color.col_3ec89f));
        } else {
            holder.price.setText("￥" + hotLiveList.get(position).getDataTypeMap().getRealPrice());
            holder.price.setTextColor(context.getResources().getColor(R.color.col_f94536));
        }

        // Without a catalog, the time row is hidden and nodata_live_tc is shown instead.
        if (hotLiveList.get(position).getDataTypeMap().getLiveCourseCatalog() != null) {
            holder.live_time_lin.setVisibility(View.VISIBLE);
            holder.nodata_live_tc.setVisibility(View.GONE);
            String lessonStartTime = hotLiveList.get(position).getDataTypeMap().getLiveCourseCatalog().getLessonStartTime();
            if (!TextUtils.isEmpty(lessonStartTime)) {
                // lessonStartTime must contain a space, or indexOf gives -1 and substring throws.
                // The substring keeps the leading space, so " 19:30:00" splits into " 19", "30"
                // and "00". There must be at least three colon-separated parts, or split[2]
                // throws.
                int tStar = lessonStartTime.indexOf(" ");//截取 时 分 秒字符串
                int tEnd = lessonStartTime.length();
                String time_str = lessonStartTime.substring(tStar, tEnd);
                String[] split = time_str.split(":");
                holder.time_one.setText(split[0]);
                holder.time_two.setText(split[1]);
                holder.time_three.setText(split[2]);
            } else {
                // The fields are cleared because holders are reused; otherwise another row's times
                // would stay visible.
                holder.time_one.setText("");
                holder.time_two.setText("");
                holder.time_three.setText("");
            }
        } else {
            holder.live_time_lin.setVisibility(View.GONE);
            holder.nodata_live_tc.setVisibility(View.VISIBLE);
        }
        holder.priceLow.setText("￥" + hotLiveList.get(position).getDataTypeMap().getOrPrice());
        // As elsewhere, setFlags replaces all paint flags with strike-through alone.
        holder.priceLow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The count shown is the real buy count plus getInitBuyNum(); for example, 12 and 30
        // display "已有42人购买".
        int buyCount = hotLiveList.get(position).getDataTypeMap().getCourseProfile().getBuyCount();
        int fictitiousNumber = hotLiveList.get(position).getDataTypeMap().getInitBuyNum();
        holder.tv_buy_count.setText("已有" + (buyCount + fictitiousNumber) + "人购买");
        GlideUtil.loadCourseImage(hotLiveList.get(position).getDataTypeMap().getImageMap().getMobileUrlMap().getLarge(), holder.courseImage);
        // onClick reads these tags back as the position. In this class only all_lin gets a click
        // listener.
        holder.itemView.setTag(position);
        holder.all_lin.setTag(position);
    }

    /**
     * Returns the text before the first space, or the whole string when it has no space.
     */
    private String sliptStr(String str) {
        String[] split = str.split(" ");
        return split[0];
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 items, so no bind happens.
        if (hotLiveList != null && !hotLiveList.isEmpty()) {
            return hotLiveList.size();
        } else {
            return 0;
        }
    }

    /**
     * An inner class rather than a static one, so onClick can reach the adapter's
     * mOnItemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView live_time;
        public TextView title;
        public TextView price;
        public TextView priceLow;
        public TextView tv_buy_count;
        public TextView time_one;
        public TextView time_two;
        public TextView time_three;
        public ImageView courseImage;
        public LinearLayout all_lin;
        public LinearLayout live_time_lin;
        public TextView nodata_live_tc;

        public ViewHolder(View view) {
            super(view);
            time_one = view.findViewById(R.id.time_one);
            live_time = view.findViewById(R.id.live_time);
            time_two = view.findViewById(R.id.time_two);
            time_three = view.findViewById(R.id.time_three);
            title = view.findViewById(R.id.course_title);
            price = view.findViewById(R.id.price);
            priceLow = view.findViewById(R.id.price_low);
            tv_buy_count = view.findViewById(R.id.tv_buy_count);
            courseImage = view.findViewById(R.id.course_img);
            all_lin = view.findViewById(R.id.all_lin);
            live_time_lin = view.findViewById(R.id.live_time_lin);
            nodata_live_tc = view.findViewById(R.id.nodata_live_tc);
            // Registering here, once per holder, means each later bind only has to refresh the
            // tag.
            all_lin.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            //回调传入参数
            if (mOnItemClickListener != null) {
                // This is the tag set in the last bind, unboxed from Integer; a view without a tag
                // would throw on the cast.
                int position = (int) view.getTag();
                // all_lin reports ITEM_NAME. Any other view that uses this listener reports ITEM.
                if (view.getId() == R.id.all_lin) {
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM_NAME, position);
                } else {
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
                }
            }
        }
    }

    //向外暴露接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        // While this is null, clicks are ignored because onClick checks for null first.
        this.mOnItemClickListener = listener;
    }

    //自定义接口，用于回调点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
    }

    /**
     * Tells the listener which kind of view started the click.
     */
    public enum ViewName {
        ITEM,
        ITEM_NAME
    }
}

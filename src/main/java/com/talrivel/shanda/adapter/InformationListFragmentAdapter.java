/*
 * Binds each news-list bean into the row layout given to the constructor, the same view ids the
 * recommended-article adapter uses. Title, time and view count are always written; the large
 * mobile cover goes through GlideUtil only when its URL map exists.
 */
package com.talrivel.shanda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

/**
 * 资讯列表: title, cover, date and views of each article.
 */
public class InformationListFragmentAdapter extends BaseQuickAdapter<InformationDataListEntity.EntityBean.ListBean, BaseViewHolder> {

    public InformationListFragmentAdapter(int layoutResId, List<InformationDataListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDataListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.information_title, item.getTitle())
                .setText(R.id.information_time, item.getCreateTime())
                .setText(R.id.information_count, item.getClickNum() + "浏览");
        // Skipping the load when imageMap or mobileUrlMap is null keeps a bean without a picture
        // from throwing during binding.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(item.getImageMap().getMobileUrlMap().getLarge(), helper.getView(R.id.information_img));
        }
    }
}

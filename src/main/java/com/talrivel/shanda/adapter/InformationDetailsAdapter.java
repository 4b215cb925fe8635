/*
 * Binds each recommended-article bean into the row layout the caller passes, which must contain
 * the title, time, count and image ids used in convert. The three texts are always set, but the
 * cover is loaded only when the bean carries mobile image URLs.
 */
package com.talrivel.shanda.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shanda.R;
import com.talrivel.shanda.entity.InformationListEntity;
import com.talrivel.shanda.util.GlideUtil;

import java.util.List;

/**
 * 推荐资讯: the recommended articles under an article, in the rows of the news list.
 */
public class InformationDetailsAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.RecommendListBean, BaseViewHolder> {

    public InformationDetailsAdapter(int layoutResId, List<InformationListEntity.EntityBean.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListEntity.EntityBean.RecommendListBean item) {
        helper.setText(R.id.information_title, item.getTitle())
                .setText(R.id.information_time, item.getCreateTime())
                .setText(R.id.information_count, item.getClickNum() + "浏览");
        // Both levels are checked because either can be absent; in that case no load is made and
        // the image view is left untouched.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            GlideUtil.loadCourseImage(item.getImageMap().getMobileUrlMap().getLarge(), helper.getView(R.id.information_img));
        }
    }
}

/*
 * Turns each search-history string into a tag for TagFlowLayout, which calls getView once for each
 * position and places the returned view itself.
 */
package com.talrivel.shanda.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 搜索历史标签: one tag a search term.
 */
public class SearchCourseFlowLayoutAdapter extends TagAdapter<String> {

    private final TagFlowLayout flowLayout;

    public SearchCourseFlowLayoutAdapter(List<String> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The flow layout from the constructor serves as inflation parent for layout params, with
        // attachToRoot false because the layout adds the view itself. The root of
        // item_search_history_tag must be a TextView, or the cast fails.
        TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_search_history_tag, flowLayout, false);
        tv.setText(s);
        return tv;
    }
}

/*
 * Builds a fresh pull-to-refresh holder for each caller, bound to the application context and
 * using the refresh library's own loading images.
 */
package com.talrivel.shanda.util;

import com.talrivel.shanda.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * The pull-to-refresh header used by the lists.
 */
public class RefreshUtil {

    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean isLoadingMoreEnabled) {
        BGAMeiTuanRefreshViewHolder holder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), isLoadingMoreEnabled);
        holder.setPullDownImageResource(cn.bingoogolapple.refreshlayout.R.mipmap.bga_refresh_loading01);
        // The same animation drawable serves both the release-to-refresh and the refreshing
        // states.
        holder.setChangeToReleaseRefreshAnimResId(cn.bingoogolapple.refreshlayout.R.drawable.bga_refresh_loding);
        holder.setRefreshingAnimResId(cn.bingoogolapple.refreshlayout.R.drawable.bga_refresh_loding);
        holder.setLoadingMoreText("加载中...");
        return holder;
    }
}

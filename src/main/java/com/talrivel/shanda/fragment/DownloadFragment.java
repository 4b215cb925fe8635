/*
 * Shows the number of unfinished downloads and the list of downloaded courses, both read from
 * DownloadModel. All the work is in onResume, so the count and the list are rebuilt each time the
 * tab comes back into view.
 */
package com.talrivel.shanda.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.DownloadedAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.entity.DownloadedEntity;
import com.talrivel.shanda.model.DownloadModel;

import java.util.ArrayList;

/**
 * 下载 as a tab: the downloaded courses and the number of unfinished downloads.
 */
public class DownloadFragment extends BaseFragment {

    public static DownloadFragment getInstance() {
        return new DownloadFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is the layout inflated from fragment_download, so both views below are looked
        // up in it on every resume.
        View view = getView();
        int num = DownloadModel.getDownloadingNum();
        TextView downloadingNum = view.findViewById(R.id.downloading_num);
        // A count of zero hides the badge entirely rather than showing "0"; it still gets its text
        // set, so it is current when it reappears.
        downloadingNum.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        downloadingNum.setText(String.valueOf(num));
        RecyclerView recyclerView = view.findViewById(R.id.downloaded_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The downloaded values are copied into a new ArrayList, so the adapter holds a snapshot
        // in the order the collection iterates; later changes to the model show only after the
        // next resume.
        recyclerView.setAdapter(new DownloadedAdapter(R.layout.item_downloaded_course, new ArrayList<DownloadedEntity>(DownloadModel.getDownloadedData().values())));
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void showDataSuccess(Object o) {
    }
}

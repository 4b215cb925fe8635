/*
 * Lists finished course downloads and shows a badge with the number of downloads still running,
 * both read from DownloadModel. initData sets up the adapter and registers for EventBus. initList
 * then refreshes the badge and the list on every onResume and on each DOWNLOAD_FINISH message.
 * Tapping a finished item opens DownloadedNewActivity for that course, and the downloading row
 * opens DownloadingActivity.
 */
package com.talrivel.shanda.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.DownloadedAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.course96k.Message.Cons;
import com.talrivel.shanda.course96k.Message.DownloadMessage;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shanda.entity.DownloadedEntity;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.util.Constant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述: 我的下载
 */
public class MyDownLoadCourseAct extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.my_coupon_back)
    ImageView my_coupon_back;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    private DownloadedAdapter downloadedAdapter;
    private ArrayList<DownloadedEntity> downloadedListData;
    private ArrayList<OwnDownloadInfo> ownDownloadList;
    private List<OwnDownloadInfo> ownDownloadInfos;
    private ArrayList<String> downloadedIds;
    private OwnDownloadInfoDao downloadInfoDao;
    private static MyDownLoadCourseAct instance;

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so the list and badge match DownloadModel whenever the screen
        // returns.
        initList();
    }

    @Override
    protected void initData() {
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A repeated initData clears the old rows instead of building a second list.
        if (downloadedListData == null) {
            downloadedListData = new ArrayList<>();
        } else {
            downloadedListData.clear();
        }
        downloadedAdapter = new DownloadedAdapter(R.layout.item_downloaded_course, downloadedListData);
        downloadedAdapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(downloadedAdapter);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    /**
     * Sticky, so on registration the last DownloadMessage already posted is delivered too and the
     * list refreshes at once; it runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage message) {
        switch (message.type) {
            // Only a finished download changes the list; every other message type is ignored.
            case Cons.DOWNLOAD_FINISH://一个任务下载完毕
                initList();
                break;
        }

    }

    @OnClick({R.id.my_coupon_back, R.id.my_downloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                this.finish();
                break;
            case R.id.my_downloading:
                startActivity(DownloadingActivity.class);
                break;
        }
    }

    public void initList() {
        int downloadingNums = DownloadModel.getDownloadingNum();
        // A count of 0 hides the badge rather than showing 0.
        if (downloadingNums == 0) {
            downloadingNum.setVisibility(View.GONE);
        } else {
            downloadingNum.setVisibility(View.VISIBLE);
            downloadingNum.setText(String.valueOf(downloadingNums));
        }
        // handleData swaps downloadedListData for a new list, so that new list has to reach the
        // adapter through setNewData; the list given in initData no longer matches the field.
        handleData();
        downloadedAdapter.setNewData(downloadedListData);

    }

    private void handleData() {
        // The rows follow the iteration order of the map's values, with one row per entry.
        Collection<DownloadedEntity> values = DownloadModel.getDownloadedData().values();
        downloadedListData = new ArrayList<>(values);
        Log.i("zqdown", downloadedListData.size() + "已完成的集合数据");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//点击下载完成的条目会跳转到相应的课程播放界面
        // Items are DownloadedEntity objects taken from DownloadModel, which is what the cast
        // relies on.
        DownloadedEntity downloadedEntity = (DownloadedEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSEID, downloadedEntity.getCourseId());
        bundle.putString(Constant.COURSE_NAME, downloadedEntity.getCourseName());
        // DownloadedNewActivity receives only the course id, name and directory index.
        bundle.putInt(Constant.COURSE_DIR_INDEX, downloadedEntity.getCourseIndex());
        startActivity(DownloadedNewActivity.class, bundle);
    }
}

/*
 * Shows unfinished downloads as a list grouped under course headers. Tapping a row resumes or
 * pauses that download through the download service, and an edit mode lets the user tick rows and
 * delete them. The rows, their ticks and the select-all flag are held in DownloadModel. After each
 * change the activity rebuilds that list with the current isShowDel flag and then refreshes the
 * adapter. The activity registers on the default EventBus in initView, so a sticky DownloadMessage
 * can arrive before initData has created the adapter; each such message refreshes the storage
 * labels and the list.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.DownloadingListAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.binder.DownloadBinder;
import com.talrivel.shanda.course96k.Message.DownloadMessage;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.video.Const96k;
import com.talrivel.shanda.entity.DownloadingNewEntity;
import com.talrivel.shanda.entity.DownloadingSection;
import com.talrivel.shanda.model.DownloadModel;
import com.talrivel.shanda.service.ImplDownloadService;
import com.talrivel.shanda.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DownloadingListAdapter.OnDownloadingClickListener {


    @BindView(R.id.downloading_recyclerView)
    RecyclerView downloadingRecyclerView;
    /**
     * Section rows from DownloadModel, handed to the adapter in initData; later rebuilds call the
     * model again and notify the adapter without reassigning this field.
     */
    private List<DownloadingSection> downloadingSectionList;
    /**
     * Stays null when initData finds no rows, which is why the event handler checks it before
     * touching the list.
     */
    private DownloadingListAdapter downloadingListAdapter;
    private ImplDownloadService downloadService;
    /**
     * Passed to DownloadModel on every rebuild; set true by entering edit mode or using
     * select-all, and false by cancel or a delete.
     */
    private boolean isShowDel;
    /**
     * Ids of the ticked rows, read again from DownloadModel before each use rather than kept in
     * step by the activity.
     */
    private ArrayList<String> downloadingCheckDatas;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.downloading_edit_btn)
    TextView downloadingEditBtn;
    @BindView(R.id.downloading_all_ckb)
    CheckBox downloadingAllCkb;
    @BindView(R.id.downloading_del)
    Button downloadingDel;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloading_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts the screen with nothing ticked, whatever select-all state the model held before.
        DownloadModel.setDownloadingListAllChecked(false);
        //设置底部缓存及可用空间
        setBottomData();
        // The service is fetched after registration; a sticky message delivered during register
        // only refreshes labels and the list, so it does not need the service.
        downloadService = DownloadBinder.getInstance(this).getDownloadService();
    }

    private void setBottomData() {
        // Cache size is the total size of the download folder and free space comes from
        // StorageUtils.checkStorage; both are formatted for display.
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        setBottomData();
        // delivered at registration, before initData has built the list
        if (downloadingListAdapter == null) return;
        // Rebuilds the model's list, then checks the adapter's own data to choose between the
        // empty view and a refresh.
        DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingListAdapter.getData().size() == 0) {
            showEmptyView("没有未完成的下载数据");//图片显示数据为null的提示图
        } else {
            downloadingListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initData() {
        // Read once here; when it is empty the layout manager and adapter are never created and
        // the edit button stays hidden.
        downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingSectionList.size() == 0) {
            showEmptyView("没有未完成的下载数据");//图片显示数据为null的提示图
            downloadingEditBtn.setVisibility(View.GONE);
        } else {
            downloadingEditBtn.setVisibility(View.VISIBLE);
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title, downloadingSectionList);
            downloadingListAdapter.setOnItemClickListener(this);
            downloadingListAdapter.setOnDownloadingClickListener(this);
            downloadingRecyclerView.setAdapter(downloadingListAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadingSection downloadingSection = (DownloadingSection) adapter.getItem(position);
        // 课程标题行没有下载项
        if (downloadingSection.isHeader) return;
        DownloadingNewEntity downloadingNewEntity = downloadingSection.t;
        // Paused, failed, waiting and stopped items are resumed, and a running item is paused; any
        // other status matches no case and does nothing.
        switch (downloadingNewEntity.getStatus()) {
            // 继续下载
            case OwnDownloadInfo.STATUS_PAUSE:
            case OwnDownloadInfo.STATUS_ERROR:
            case OwnDownloadInfo.STATUS_WAIT:
            case OwnDownloadInfo.STATUS_STOP:
                downloadService.callGoOnDownload(downloadingNewEntity.getDownloadId(), downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
                break;
            // 暂停下载
            case OwnDownloadInfo.STATUS_DOWNLOADING:
                downloadService.callPauseDownload(downloadingNewEntity.getDownloadId(), downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
                break;
        }

    }


    @OnClick({R.id.downloading_all_ckb, R.id.downloading_del, R.id.downloading_edit_btn, R.id.my_coupon_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.downloading_edit_btn:
                // Edit mode is tracked only by the button label: "编辑" (edit) turns it on and "取消"
                // (cancel) turns it off, so these strings must match the text set below.
                if (downloadingEditBtn.getText().toString().equals("编辑")) {
                    isShowDel = true;
                    // The model builds rows from the flag, so the flag must be set before this
                    // call and the refresh.
                    DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingAllCkb.setVisibility(View.VISIBLE);
                    downloadingDel.setVisibility(View.VISIBLE);
                    //全选框设置不被选中
                    downloadingAllCkb.setChecked(false);
                    //文字修改
                    downloadingEditBtn.setText("取消");
                } else if (downloadingEditBtn.getText().toString().equals("取消")) {
                    isShowDel = false;
                    // Ticks are cleared in the model before the rebuild, so leaving edit mode
                    // drops every selection; the adapter is refreshed only when rows remain.
                    DownloadModel.setDownloadingListAllChecked(false);
                    boolean hasRows = DownloadModel.getDownloadingSectionList(isShowDel).size() != 0;
                    if (hasRows) {
                        downloadingListAdapter.notifyDataSetChanged();
                    }
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    //文字修改
                    downloadingEditBtn.setText("编辑");
                }
                break;
            case R.id.downloading_all_ckb://全选
                // isChecked already reflects this tap, so a box that just became ticked selects
                // every row and one that became unticked clears them; both keep edit mode on.
                if (downloadingAllCkb.isChecked()) {//全选
                    downloadingAllCkb.setChecked(true);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(true);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                } else {
                    downloadingAllCkb.setChecked(false);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(false);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                }
                // Re-reads the ticked ids so they match the new select-all state.
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                downloadingListAdapter.notifyDataSetChanged();
                break;
            case R.id.downloading_del:
                // 以当前的勾选为准(取消编辑时已清除勾选), 没有勾选则不删除
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                // A null or empty selection does nothing and leaves edit mode as it is.
                if (downloadingCheckDatas!=null&&!downloadingCheckDatas.isEmpty()){
                    isShowDel = false;
                    // The ticked ids go to the service for deletion; the list is then rebuilt in
                    // normal mode and the edit controls are hidden.
                    downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
                    //删除完成后重新判定
                    List<DownloadingSection> downloadingNewData = DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    if (downloadingNewData.size() == 0) {//没有条目，隐藏编辑按钮
                        downloadingEditBtn.setVisibility(View.GONE);
                    } else {//含有条目，则取消编辑状态
                        downloadingListAdapter.notifyDataSetChanged();
                        downloadingEditBtn.setText("编辑");
                    }
                }

                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String showMsg) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }


    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // Clears every sticky event on the default bus, so the next registration does not
            // replay an old DownloadMessage.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }


    @Override
    public void checkEvent(boolean enable, String msgId) {
        // 处理点击事件
        downloadService.callUpdateLocalDb(enable, msgId);
        downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
        // Select-all is ticked only when the ticked count equals the total downloading count, e.g.
        // 3 of 3 ticks it and 2 of 3 clears it.
        boolean checkAll = downloadingCheckDatas.size() == DownloadModel.getDownloadingNum();
        if (checkAll) {
            downloadingAllCkb.setChecked(true);
        } else {
            downloadingAllCkb.setChecked(false);
        }
    }

    private void initDownloadingData() {

    }
}

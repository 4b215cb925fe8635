/*
 * Shows the user's messages as a paged list, with pull-to-refresh, load-more, marking messages
 * read and deleting them in an edit mode. Every request goes through myMsgPresenter, so
 * getPresenter() must run before initView(), initData() or reloadActivity(). The presenter answers
 * through showDataSuccess, applyResult or showDataError. currentPage decides whether a page
 * replaces the list or is appended to it. Edit mode is on exactly while the bottom bar msgBotoom
 * is VISIBLE. Both applyResult and the edit button read that state. The selected ids live in
 * selectId, and removeMsg sends them.
 */
package com.talrivel.shanda.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.MyMsgAdapter;
import com.talrivel.shanda.base.BaseActivity;
import com.talrivel.shanda.contract.MyMsgContract;
import com.talrivel.shanda.entity.MsgEntity;
import com.talrivel.shanda.presenter.MyMsgPresenter;
import com.talrivel.shanda.util.RefreshUtil;
import com.talrivel.shanda.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息页面
 */
public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;

    /**
     * Created in getPresenter() and used by every loading path. It is null until that call.
     */
    private MyMsgPresenter myMsgPresenter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    private MyMsgAdapter myMsgAdapter;
    /**
     * This list backs the adapter when the adapter is built. It is cleared on the "no_msg" signal
     * and on the reload after a deletion.
     */
    private ArrayList<MsgEntity.EntityBean.ListBean> mMsgDatas;
    /**
     * A one-based page number, sent as a string. Page 1 replaces the adapter's data, and any
     * higher page is appended.
     */
    private int currentPage = 1;
    /**
     * While true, load-more is refused. The end of the list sets it; a pull-to-refresh or the
     * reload after a deletion clears it.
     */
    private boolean isLoadMore;
    /**
     * "0" means that nothing is selected. Entering edit mode sets it to "0", and a child click
     * sets it to a single id. Delete with select-all checked sets it to a comma-joined list.
     */
    private String selectId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.msg_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        // 重新加载逻辑
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public MyMsgPresenter getPresenter() {
        myMsgPresenter = new MyMsgPresenter(this);
        return myMsgPresenter;
    }

    @Override
    protected void initView() {
        myMsgPresenter.attachView(this, this);

        refreshHolder = RefreshUtil.getRefreshHolder(true);
        msgRefresh.setRefreshViewHolder(refreshHolder);
        msgRefresh.setDelegate(this);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Editing stays impossible until showDataSuccess has received a page.
        msgEditBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
        if (mMsgDatas == null) {
            mMsgDatas = new ArrayList<>();
        }
        myMsgAdapter = new MyMsgAdapter(R.layout.item_my_msg, mMsgDatas);
        myMsgAdapter.setOnItemClickListener(this);
        myMsgAdapter.setOnItemChildClickListener(this);
        msgRecyclerView.setAdapter(myMsgAdapter);

        // The first request is for page 1, so its answer goes through setNewData.
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MsgEntity data) {
        msgEditBtn.setEnabled(true);
        // The page goes to the adapter; the mMsgDatas field is not changed here.
        List<MsgEntity.EntityBean.ListBean> pageDatas = data.getEntity().getList();
        // Example: after two load-mores currentPage is 3, so page 3 is added after the rows
        // already shown. A refresh resets the page to 1, so the next answer replaces them.
        if (currentPage == 1) {
            myMsgAdapter.setNewData(pageDatas);
        } else {
            myMsgAdapter.addData(pageDatas);
        }

        // Both indicators end, because the caller does not know whether a refresh or a load-more
        // started the request.
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
    }

    /**
     * The end of the list (outside edit mode) stops load-more until the next pull-to-refresh;
     * after a deletion (in edit mode) it leaves edit mode and reloads page 1, whose later pages
     * load again.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        if (msgBotoom.getVisibility() != View.VISIBLE) {//没有更多: 保留已加载的列表
            return;
        }

        // currentPage is reset before the request so that the answer replaces the list instead of
        // being appended. Clearing isLoadMore again lets load-more reach the later pages.
        currentPage = 1;
        isLoadMore = false;
        if (mMsgDatas != null) {
            mMsgDatas.clear();
        }

        msgBotoom.setVisibility(View.GONE);
        // Leaving edit mode hides the row checkboxes before page 1 is fetched again.
        myMsgAdapter.setCkVisible(false);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void showDataError(String error) {
        // "no_msg" and "update_list" are signal values, not messages to show. Any other string
        // becomes a toast. Both indicators end, except on "update_list", which answers no load.
        if (error.equals("no_msg")) {
            msgRefresh.endRefreshing();
            msgRefresh.endLoadingMore();
            // The edit button is hidden rather than disabled. Only the button's enabled state is
            // changed again in this class.
            msgEditBtn.setVisibility(View.GONE);
            currentPage = 1;
            if (mMsgDatas != null) {
                mMsgDatas.clear();
            }
            msgBotoom.setVisibility(View.GONE);
            // Edit mode is closed so that no selection survives an empty list.
            myMsgAdapter.setCkVisible(false);
            myMsgAdapter.notifyDataSetChanged();
        } else if (error.equals("update_list")) {
            myMsgAdapter.notifyDataSetChanged();
        } else {
            showShortToast(error);
            msgRefresh.endRefreshing();
            msgRefresh.endLoadingMore();
        }
    }

    @OnClick({R.id.msg_edit_btn, R.id.register_title_back, R.id.msg_del, R.id.msg_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_edit_btn:
                // -1 clears any single-row highlight when edit mode is entered or left.
                myMsgAdapter.setPosition(-1);
                // The button toggles edit mode by the bar's visibility. If the bar is INVISIBLE,
                // neither branch runs and the click does nothing.
                if (msgBotoom.getVisibility() == View.VISIBLE) {
                    msgBotoom.setVisibility(View.GONE);
                    myMsgAdapter.setCkVisible(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else if (msgBotoom.getVisibility() == View.GONE) {
                    // Entering edit mode starts with no selection and an unchecked select-all, so
                    // that a stale id from an earlier session cannot be deleted.
                    selectId = String.valueOf(0);
                    msgBotoom.setVisibility(View.VISIBLE);
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.setCkVisible(true);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.register_title_back:
                finish();
                break;
            case R.id.msg_del:
                // 全选时删除列表中的全部消息, ids joined by ","
                if (msgCkb.isChecked()) {
                    StringBuilder ids = new StringBuilder();
                    for (MsgEntity.EntityBean.ListBean bean : myMsgAdapter.getData()) {
                        ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
                    }
                    selectId = ids.length() == 0 ? "0" : ids.toString();
                }
                // "0" is the sentinel for "nothing chosen", so no request is sent.
                if (selectId.equals("0")) {
                    ToastUtil.show("还没有选择消息哦", Toast.LENGTH_SHORT);
                } else {
                    myMsgPresenter.removeMsg(selectId);
                }
                break;
            case R.id.msg_all_btn:
                // The checkbox and the adapter's all-flag flip together so that the rows drawn
                // match the checkbox.
                if (msgCkb.isChecked()) {
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else {
                    msgCkb.setChecked(true);
                    myMsgAdapter.setIsAll(true);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 刷新
        currentPage = 1;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 加载
        if (isLoadMore) {
            return false;
        } else {
            // The page count moves ahead before the request, so the answer sees currentPage > 1
            // and appends.
            currentPage++;
            myMsgPresenter.getMsgList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgEntity.EntityBean.ListBean msgEntity = (MsgEntity.EntityBean.ListBean) adapter.getItem(position);
        // Only messages with status 1 change. The status becomes -1 in memory at once, the list is
        // redrawn, and then the presenter is told the id. A message tapped again is skipped.
        if (msgEntity.getStatus() == 1) {
            msgEntity.setStatus(-1);
            myMsgAdapter.setPosRead(true);
            myMsgAdapter.notifyDataSetChanged();
            myMsgPresenter.changeMsgStatus(String.valueOf(msgEntity.getId()));
        }
    }

    @Override
    public void unRegisterSomething() {
        // Releases the refresh holder.
        refreshHolder = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MsgEntity.EntityBean.ListBean msgEntity = (MsgEntity.EntityBean.ListBean) adapter.getItem(position);
        // A child click replaces any earlier selection with this one message. Its position tells
        // the adapter which row to highlight.
        selectId = String.valueOf(msgEntity.getId());
        myMsgAdapter.setPosition(position);
        myMsgAdapter.notifyDataSetChanged();
    }
}

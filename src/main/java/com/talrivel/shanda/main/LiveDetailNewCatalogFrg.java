/*
 * Requests the catalog of the hosting activity's course and shows it as a two-level list in which
 * every section starts expanded. initView reads the "liveDetail" argument. initData attaches the
 * presenter and asks for the catalog using the stored user id and the activity's courseId. The
 * presenter answers through showDataSuccess or showDataError. The presenter field is set only in
 * getPresenter, so initData relies on getPresenter having run before it.
 */
package com.talrivel.shanda.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shanda.R;
import com.talrivel.shanda.adapter.LiveCourseDetailCatalogAdapter;
import com.talrivel.shanda.base.BaseFragment;
import com.talrivel.shanda.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.shanda.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.shanda.entity.LiveCourseDetailEntity;
import com.talrivel.shanda.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailNewCatalogFrg extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {
    private String catalogId;
    private ArrayList<MultiItemEntity> entityList;
    /**
     * Set in initData from getActivity(), so it is null before then.
     */
    LiveDetailNewAct activity;
    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;
    private LiveCourseDetailCatalogAdapter adapter;
    private LiveDetailNewCatalogFrgPresenter presenter;
    private String webUrl;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_catalog;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * A new adapter is built on each success rather than the old one being updated. Nested
     * scrolling is turned off for the list. expandAll opens every section so that all child
     * lessons show at once.
     */
    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity data) {
        ArrayList<MultiItemEntity> multiItemEntities = generateDatas(data);
        adapter = new LiveCourseDetailCatalogAdapter(multiItemEntities, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.expandAll();
    }

    @Override
    public void showDataError(String desc) {
        showShortToast(desc);
    }

    @Override
    protected void initView() {
        // Needs a "liveDetail" argument that is a LiveCourseDetailEntity. A missing bundle or a
        // missing key throws a NullPointerException here.
        LiveCourseDetailEntity liveCourseDetailEntity = (LiveCourseDetailEntity) getArguments().get("liveDetail");
        webUrl = liveCourseDetailEntity.getConsultationUrl();
    }

    /**
     * Returns the entityList field itself, so the list held by the previous adapter is cleared and
     * refilled. Only top-level entries go into the flat list; children are attached as sub items.
     * The hasSubItem check keeps children from being added twice when the same entry objects come
     * back. Example: an entry with three children gets sorts 0, 1 and 2, and the list still grows
     * by one.
     */
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity data) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        List<LiveCourseDetailCatalogEntity.EntityBean> list = data.getEntity();
        for (int i = 0; i < list.size(); i++) {
            entityList.add(list.get(i));
            if (list.get(i).getChildCourseCatalogList() != null) {
                if (list.get(i).hasSubItem() == false) {
                    for (int j = 0; j < list.get(i).getChildCourseCatalogList().size(); j++) {
                        list.get(i).getChildCourseCatalogList().get(j).setSort(j);
                        list.get(i).addSubItem(list.get(i).getChildCourseCatalogList().get(j));
                    }
                }
            }
        }
        return entityList;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Attaching the view first lets the presenter deliver callbacks to this fragment.
        presenter.attachView(this, getActivity());
        int userId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // Throws ClassCastException unless the host is a LiveDetailNewAct.
        presenter.getLiveCourseCatalog(userId,((LiveDetailNewAct)getActivity()).courseId);
        activity = (LiveDetailNewAct) getActivity();
    }

    /**
     * Creates a new presenter on each call and keeps the latest one in the field.
     */
    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }


}

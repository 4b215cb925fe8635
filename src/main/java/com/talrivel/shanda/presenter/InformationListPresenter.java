/*
 * Fetches the news type list and the article pages of one type. Both calls sign their keys with
 * ParameterUtils and answer the view through separate success methods. Any thrown error shows the
 * shared NET_ERROR text of LiveListNewActPresenter.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.InformationListContract;
import com.talrivel.shanda.model.InformationListModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 资讯列表: the news types and the pages of articles of a type ("0" for all). An empty page after
 * the first means there are no more.
 */
public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements InformationListContract.Presenter {

    private final InformationListModel model;

    public InformationListPresenter(Context context) {
        model = new InformationListModel();
    }

    @Override
    public void getTypeList() {
        ParameterUtils.resetParams();
        // noParams is called after the reset because this request has no keys of its own. The
        // signed map still supplies the timestamp.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTypeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showTypeListSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }

    /**
     * page is the number used for the end-of-list test, while currentPage is the text sent to the
     * server, so the caller has to keep the two in step.
     */
    @Override
    public void getDataList(String currentPage, String typeId, int page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("typeId", typeId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getDataList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                currentPage, typeId)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (page > 1 && entity.getEntity().getList().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showDataListSuccess(entity);
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }
}

/*
 * Requests one article by its id and passes the reply to the view. A rejected reply shows the
 * server's message, and any thrown error shows the NET_ERROR text of LiveListNewActPresenter. No
 * network test runs before the request.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.InformationListFragmentContract;
import com.talrivel.shanda.model.InformationListModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 资讯详情: one article, counted as viewed, with its recommendations.
 */
public class InformationListFragmentPresenter extends BasePresenter<InformationListFragmentContract.View> implements InformationListFragmentContract.Presenter {

    private final InformationListModel model;

    /**
     * The context is accepted but not stored; the model is the presenter's only state.
     */
    public InformationListFragmentPresenter(Context context) {
        model = new InformationListModel();
    }

    @Override
    public void getInformationList(String articleId) {
        // Only articleId is signed, after a reset of the shared parameters.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("articleId", articleId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getInformationList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), articleId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(LiveListNewActPresenter.NET_ERROR)));
    }
}

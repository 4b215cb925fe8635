/*
 * Loads one page of the teacher list and tells the view when paging should stop, either because
 * the last page was reached or because a later page came back unsuccessful. A failed first page
 * shows the empty view, while a thrown error on any page only reports an error message.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ChooseLessonExperFragmentContract;
import com.talrivel.shanda.model.ChooseLessonExperFragmentModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 名师: a page of teachers; past the last page the view is told there is no more.
 */
public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View> implements ChooseLessonExperFragmentContract.Presenter {

    private final Context mContext;
    private final ChooseLessonExperFragmentModel model;

    public ChooseLessonExperFragmentPresenter(Context context) {
        mContext = context;
        model = new ChooseLessonExperFragmentModel();
    }

    @Override
    public void getExperListData(String currentPage) {
        // With no connection as judged by NetWorkUtils.isWifiByType, nothing is sent and the
        // network error view is shown instead.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getExperListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                        // currentPage must parse as an integer here; for example page "3" with
                        // totalPage 3 shows the data and then calls applyResult, while page "2"
                        // only shows the data.
                        if (Integer.parseInt(currentPage) >= entity.getEntity().getTotalPage()) mView.applyResult();
                    } else if ("1".equals(currentPage)) {
                        mView.showEmptyView(entity.getMessage());
                    } else {
                        mView.applyResult();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取名师列表异常:" + throwable.getMessage());
                    mView.showDataError("获取名师列表异常:" + throwable.getMessage());
                }));
    }
}

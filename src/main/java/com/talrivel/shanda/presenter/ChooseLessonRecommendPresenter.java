/*
 * Fetches two independent things for the recommendation screen: the banner, whose failures are
 * only logged and never change the view state, and the recommended course list, whose outcome
 * drives the content, empty or retry views. The list request is tied to the user id stored in
 * preferences.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ChooseLessonRecommendContract;
import com.talrivel.shanda.model.ChooseLessonRecommendModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 选课推荐: the banner, and the list recommended for the user ("0" for a guest).
 */
public class ChooseLessonRecommendPresenter extends BasePresenter<ChooseLessonRecommendContract.View> implements ChooseLessonRecommendContract.Presenter {

    private final Context mContext;
    private final ChooseLessonRecommendModel model;

    public ChooseLessonRecommendPresenter(Context context) {
        mContext = context;
        model = new ChooseLessonRecommendModel();
    }

    @Override
    public void getBanner() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getBanner(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // An unsuccessful banner reply is dropped silently, so the rest of the page is
                    // unaffected.
                    if (entity.isSuccess()) mView.showBanner(entity);
                }, throwable -> Log.e("zqerror", "获取轮播图异常:" + throwable.getMessage())));
    }

    @Override
    public void getRecommendList() {
        // A stored id equal to Constant.USERDEFAULTID is sent as "0"; any other id is sent as its
        // decimal text, so 1024 becomes "1024".
        int id = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        String userId = id == Constant.USERDEFAULTID ? "0" : String.valueOf(id);
        // Parameters are reset after the id is worked out and before it is added, so the signed
        // map holds userId along with what ParameterUtils itself adds.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getRecommendList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showEmptyView(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取推荐课程异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}

/*
 * Loads the logged-in user's profile and checks their agent status. Each request signs the user id
 * read from PreferencesUtils at call time through the shared ParameterUtils state. getUserInfo
 * returns silently for the default id and maps failures to retry or network-error views, while
 * checkAgentUser reports every failure as a message.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MeFragmentContract;
import com.talrivel.shanda.model.MeFragmentModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的: the profile header and the agent check. The user id is read at each call, since the tab
 * lives on across login and logout.
 */
public class MeFragmentPresenter extends BasePresenter<MeFragmentContract.View> implements MeFragmentContract.Presenter {
    private final Context mContext;
    private final MeFragmentModel meFragmentModel;

    public MeFragmentPresenter(Context context) {
        mContext = context;
        meFragmentModel = new MeFragmentModel();
    }

    @Override
    public void getUserInfo() {
        int userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        // 未登录时没有资料可取, the header keeps its logged-out text
        if (userId == Constant.USERDEFAULTID) {
            return;
        }
        // Tested after the login check, so a logged-out user never sees the network error view.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error shows the retry view rather than a message.
        addSubscription(meFragmentModel.getUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), String.valueOf(userId))
                .subscribe(entity -> {
                    // A success whose entity is null is treated as a failure and shows the
                    // server's message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取用户信息异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void checkAgentUser() {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("与服务器失去连接,请检查网络并稍后再试");
            return;
        }
        // Unlike getUserInfo, this method has no test for Constant.USERDEFAULTID before the
        // request; whatever id is stored is sent.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.checkAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(bean -> {
                    // Applies the same null-entity rule as getUserInfo. Failures of either kind
                    // end in showDataError.
                    if (bean.isSuccess() && bean.getEntity() != null) {
                        mView.showCheckAgentSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "查询推广状态异常:" + throwable.getMessage());
                    mView.showDataError("查询推广状态异常:" + throwable.getMessage());
                }));
    }
}

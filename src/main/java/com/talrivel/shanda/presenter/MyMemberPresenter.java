/*
 * Queries the stored user's membership status and a member list, and reports each result to the
 * view. Each query first checks the network and shows the network error view if it is down. It
 * then builds a signed request through the static ParameterUtils helpers (reset, add keys, take
 * the map, sign it, read its timestamp) and passes the authorization code, signature and timestamp
 * to MyMemberModel. The user id is captured once in the constructor. Stream errors show a message
 * followed by the content view, and neither method shows a retry view.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyMemberContract;
import com.talrivel.shanda.entity.UserMemberEntity;
import com.talrivel.shanda.entity.UserMemberListEntity;
import com.talrivel.shanda.model.MyMemberModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的会员
 */

public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {
    private final MyMemberModel myMemberModel;
    private final Context mContext;
    private final String userId;

    public MyMemberPresenter(Context context) {
        mContext = context;
        myMemberModel = new MyMemberModel();
        // Read once, so the presenter keeps this id for its whole lifetime even if the stored id
        // changes.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryMyMember(String currPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The parameter store is static and shared by every presenter, so it is reset before this
        // request's key is added.
        ParameterUtils.resetParams();
        // Only userId is signed and sent. The currPage argument is not part of this request.
        ParameterUtils.putParams("userId", userId);
        Integer.parseInt(currPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        // Read from the signed map, so the timestamp that is sent is the one the signature covers.
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myMemberModel.queryMyMember(Address.AUTHORIZATION_CODE, sign, timeStamp, userId)
                .subscribe(new Consumer<UserMemberEntity>() {
                    @Override
                    public void accept(UserMemberEntity entity) throws Exception {
                        // On a failed response only the error message is shown. Unlike the error
                        // consumer below, this path does not switch to the content view.
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.showIsMember(entity);
                        } else
                            mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员异常" + throwable.getMessage());
                        // The throwable's message is appended to the text, so a null message
                        // appears as the word null.
                        mView.showDataError("查询我的会员异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override
    public void queryUserMemberList() {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        // No request-specific keys are added, so the signature covers only what noParams and
        // getParamsMap place in the map.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(map);
        String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myMemberModel.queryUserMemberList(Address.AUTHORIZATION_CODE, sign, timeStamp)
                .subscribe(new Consumer<UserMemberListEntity>() {
                    @Override
                    public void accept(UserMemberListEntity entity) throws Exception {
                        // Both outcomes end with the content view. Only the success path hands the
                        // entity to showDataSuccess.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "查询我的会员列表异常" + throwable.getMessage());
                        mView.showDataError("查询我的会员列表异常" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}

/*
 * Loads the user's messages page by page, changes a message's status by id and deletes messages by
 * id, reporting each outcome to MyMsgContract.View. Every request checks the network first. It
 * then builds a signed parameter set with the static ParameterUtils helpers and hands the
 * authorization code, signature, timestamp and keys to MyMsgModel. Besides server error text,
 * showDataError also receives the fixed strings "no_msg" and "update_list", so the view gets real
 * messages and these literals through the same method.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyMsgContract;
import com.talrivel.shanda.entity.MsgEntity;
import com.talrivel.shanda.model.MyMsgModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的消息
 */

public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {
    private final MyMsgModel myMsgModel;
    private final Context mContext;

    public MyMsgPresenter(Context mContext) {
        this.mContext = mContext;
        myMsgModel = new MyMsgModel();
    }

    @Override
    public void getMsgList(String currentPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        // The user id is read from preferences on each call rather than held in a field.
        final String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // currentPage must parse as an integer. A bad value throws here, before any request is
        // built.
        final int cpage = Integer.parseInt(currentPage);
        // Reset before any keys are put, because the store is static and shared by every request
        // method in this class and in the other presenters.
        ParameterUtils.resetParams();
        //参数验证
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        final String sign = ParameterUtils.getSign(map);
        // Read from the same map that was signed, which keeps the sent timestamp consistent with
        // the signature.
        final String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myMsgModel.getMsgList(Address.AUTHORIZATION_CODE, sign, timeStamp, userId, currentPage)
                .subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity entity) throws Exception {
                        // Branches are checked in this order. Page 2 with a null entity calls
                        // applyResult. Page 1 with an empty list shows the empty view and then
                        // passes the string "no_msg". A failed response shows the server message.
                        // A successful later page with an empty but non-null list reaches the last
                        // branch and passes the response message to showDataError.
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList().size() != 0) {
                            mView.showContentView();
                            //请求数据成功
                            mView.showDataSuccess(entity);

                        } else if (entity.isSuccess() && entity.getEntity() == null && cpage != 1) {
                            mView.applyResult();
                            //没有更多的时候处理办法
                        } else if (entity.isSuccess() && (entity.getEntity() == null || entity.getEntity().getList().size() == 0) && cpage == 1) {
                            mView.showEmptyView("系统没有给您发过任何消息哦~~~");
                            mView.showDataError("no_msg");
                            //没有消息的处理方式
                        } else {
                            //失败以后的异常消息提示
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的消息列表异常:" + throwable.getMessage());
                        // The network is checked again when the error arrives, to choose between
                        // the network error view and the retry view.
                        if (!NetWorkUtils.isWifiByType(mContext)) {
                            mView.showNetErrorView();
                        } else {
                            mView.showRetryView();
                        }
                    }
                }));
    }

    @Override
    public void changeMsgStatus(String id) {
        // Without a network only a message is shown. No request is made and the view state is left
        // as it is.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        //参数验证
        ParameterUtils.resetParams();
        // Only the message id is signed and sent; no user id is added for this call.
        ParameterUtils.putParams("id", id);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        final String sign = ParameterUtils.getSign(map);
        final String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myMsgModel.changeMsgStatus(Address.AUTHORIZATION_CODE, sign, timeStamp, id)
                .subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            // The view calls are wrapped so that any exception they throw is
                            // logged here. Otherwise, in RxJava, the exception would leave this
                            // consumer, dispose the subscription and go to the error consumer.
                            try {
                                // Success is reported through showDataError with the fixed string
                                // "update_list", not with the response message.
                                mView.showDataError("update_list");
                                mView.showContentView();
                                //请求数据成功
                            } catch (Exception e) {
                                Log.i("yeyeye", e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            //失败以后的异常消息提示
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "改变消息状态异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isWifiByType(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            // An error that is not a network failure only shows the content view,
                            // with no message.
                            mView.showContentView();
                        }
                    }
                }));
    }

    @Override
    public void removeMsg(String id) {
        // The network check runs before the id check. With no connection, even an empty selection
        // reports the delete-failure message.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("删除失败,请重试");
            return;
        }
        // TextUtils.isEmpty rejects both null and an empty string, so no request is signed without
        // an id.
        if (TextUtils.isEmpty(id)) {
            mView.showDataError("您还没有选择任何消息!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", id);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        final String sign = ParameterUtils.getSign(map);
        final String timeStamp = map.get(Constant.TIME_STAMP);
        addSubscription(myMsgModel.removeMsg(Address.AUTHORIZATION_CODE, sign, timeStamp, id)
                .subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            try {
                                // applyResult runs before the content view. The same try block as
                                // in changeMsgStatus keeps view exceptions out of the error
                                // consumer.
                                mView.applyResult();
                                //请求数据成功
                                mView.showContentView();
                            } catch (Exception e) {
                                Log.i("yeyeye", e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            //失败以后的异常消息提示
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取我的消息列表异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isWifiByType(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            // Any error that is not a network failure is reported as a failed
                            // delete, asking the user to retry.
                            mView.showDataError("删除失败,请重试");
                        }
                    }
                }));
    }
}

/*
 * Manages the signed-in user's third-party account links: listing the current links, adding a new
 * one and removing one. Adding runs in two stages. First bindingWith asks ShareSDK to authorise
 * the chosen platform. Once authorised, its listener posts to the main looper, which calls
 * bindingThird with the platform's user id and name, and that method sends the link through
 * LoginModel. Listing and removing go through BindingModel. Every request signs its values with
 * ParameterUtils' static reset, put and get sequence, and the user id is read fresh from
 * preferences each time.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.BindingContract;
import com.talrivel.shanda.model.BindingModel;
import com.talrivel.shanda.model.LoginModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.HashMap;
import java.util.TreeMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方账号绑定: which QQ/WeChat accounts the user has linked, linking one after ShareSDK has
 * authorised it, and unlinking.
 */
public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter {

    private final Context mContext;
    private final BindingModel bindingModel;
    private final LoginModel loginModel;
    /**
     * The platform listener posts through this main-looper handler, so view calls and new
     * subscriptions always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BindingPresenter(Context context) {
        mContext = context;
        bindingModel = new BindingModel();
        loginModel = new LoginModel();
    }

    /**
     * This formats the stored int id as a String without comparing it to a default value, unlike
     * ChangeUserInfoPresenter.userOrSession.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryUserBundling() {
        // When offline, an error message is shown and no request is made.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.queryUserBundling(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "查询绑定异常:" + throwable.getMessage());
                    mView.showDataError("获取绑定信息失败");
                }));
    }

    @Override
    public void bindingWith(final String platformName) {
        // The same platformName selects the ShareSDK platform here and is converted later with
        // LoginPresenter.thirdType for the server.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        // The listener is installed before showUser starts the request, so every outcome reaches
        // it.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                // PlatformDb supplies the authorised account's id and name, which are passed on as
                // openId and nickname.
                final PlatformDb db = p.getDb();
                mainHandler.post(() -> bindingThird(LoginPresenter.thirdType(platformName), db.getUserId(), db.getUserName()));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                mainHandler.post(() -> {
                    // The view may have been detached by the time the posted task runs, so it is
                    // checked before use.
                    if (mView != null) {
                        mView.showDataError("授权失败:" + throwable.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(Platform p, int action) {
                mainHandler.post(() -> {
                    if (mView != null) {
                        mView.showDataError("授权已取消");
                    }
                });
            }
        });
        // showUser starts the platform request. Its outcome arrives only through the listener
        // above, never as a return value.
        platform.showUser(null);
    }

    private void bindingThird(final String thirdType, String openId, final String nickname) {
        // This runs from a posted task, so the screen may have gone in the meantime. In that case
        // nothing is sent.
        if (mView == null) {
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("thirdType", thirdType);
        ParameterUtils.putParams("openId", openId);
        ParameterUtils.putParams("nickname", nickname);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The link request goes through LoginModel rather than BindingModel, and it signs all four
        // values it sends.
        addSubscription(loginModel.bindingThird(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, thirdType, openId, nickname)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The view receives thirdType and nickname rather than the response
                        // entity.
                        mView.onBindingSuccess(thirdType, nickname);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "绑定异常:" + throwable.getMessage());
                    mView.showDataError("绑定失败,请重试");
                }));
    }

    /**
     * thirdPartyId names the link to remove. It is signed and sent together with userId and
     * thirdType.
     */
    @Override
    public void unBinding(final String thirdType, String thirdPartyId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("thirdType", thirdType);
        ParameterUtils.putParams("thirdPartyId", thirdPartyId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.unBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, thirdType, thirdPartyId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // thirdType is handed back with the entity so the view knows which link
                        // was removed.
                        mView.onUnBindingSuccess(entity, thirdType);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "解除绑定异常:" + throwable.getMessage());
                    mView.showDataError("解除绑定失败,请重试");
                }));
    }
}

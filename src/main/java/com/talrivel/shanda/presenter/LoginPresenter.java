/*
 * Logs a user in either with account and password or with a QQ/WeChat identity that ShareSDK
 * authorises, then signs the request through the shared ParameterUtils state and sends it through
 * LoginModel. Third-party logins run in two steps: loginWith starts authorisation, and its
 * listener posts thirdLogin to the main thread with the platform's user id, name and icon. The
 * fields lastAccount, lastPwd and lastPlatform record which kind of login ran last, so
 * tryLoginBinding can repeat it. Each login path clears the other path's marker.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.LoginContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.model.LoginModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.HashMap;
import java.util.TreeMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * 登录: account and password, or a QQ/WeChat identity authorised through ShareSDK. The last login
 * is kept so that tryLoginBinding can run it again.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private final Context mContext;
    private final LoginModel loginModel;
    /**
     * Bound to the main looper; every ShareSDK callback is posted through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A non-null lastAccount marks a password login as the last one, and tryLoginBinding reruns it
     * with lastPwd.
     */
    private String lastAccount;
    private String lastPwd;
    /**
     * When set, this takes precedence over lastAccount in tryLoginBinding.
     */
    private String lastPlatform;

    public LoginPresenter(Context context) {
        mContext = context;
        loginModel = new LoginModel();
    }

    @Override
    public void login(String account, String pwd) {
        // Checks run in the order account, password, network. The first one that fails shows its
        // message, and then no request is sent and no recorded state changes.
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showDataError("请输入密码");
            return;
        }
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        // Recorded only after the checks pass. Clearing lastPlatform makes a later tryLoginBinding
        // repeat this password login rather than a platform one.
        lastAccount = account;
        lastPwd = pwd;
        lastPlatform = null;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("password", pwd);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(loginModel.login(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), account, pwd)
                .subscribe(entity -> {
                    // A server-side rejection goes to onLoginFailure with the whole entity. Only a
                    // thrown error gets the generic retry text.
                    if (entity.isSuccess()) {
                        mView.onLoginSuccess(entity);
                    } else {
                        mView.onLoginFailure(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "登录异常:" + throwable.getMessage());
                    mView.showDataError("登录失败,请重试");
                }));
    }

    @Override
    public void loginWith(final String platformName) {
        // lastAccount is cleared so tryLoginBinding picks this platform. Both fields are set
        // before authorisation, so they hold even if it is cancelled or fails.
        lastPlatform = platformName;
        lastAccount = null;
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.SSOSetting(false);
        // ShareSDK answers on its own thread; the views are touched on the main thread only
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                // The platform's stored id, name and icon are read on the callback thread and
                // passed on as openId, nickname and avatar.
                final PlatformDb db = p.getDb();
                mainHandler.post(() -> thirdLogin(platformName, db.getUserId(), db.getUserName(), db.getUserIcon()));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                mainHandler.post(() -> withFailure("授权失败:" + throwable.getMessage()));
            }

            @Override
            public void onCancel(Platform p, int action) {
                mainHandler.post(() -> withFailure("授权已取消"));
            }
        });
        // showUser(null) starts the request for the authorising user's own info. The listener set
        // above receives the outcome.
        platform.showUser(null);
    }

    /**
     * Wraps a message in a new PublicEntity so that authorisation errors reach the same
     * onLoginWithFailure callback as server rejections. Nothing happens when mView is null.
     */
    private void withFailure(String message) {
        if (mView != null) {
            PublicEntity entity = new PublicEntity();
            entity.setMessage(message);
            mView.onLoginWithFailure(entity);
        }
    }

    private void thirdLogin(final String platformName, String openId, String nickname, String avatar) {
        // The posted call can run while mView is null; in that case no request is sent.
        if (mView == null) {
            return;
        }
        String thirdType = thirdType(platformName);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("thirdType", thirdType);
        ParameterUtils.putParams("openId", openId);
        ParameterUtils.putParams("nickname", nickname);
        ParameterUtils.putParams("avatar", avatar);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(loginModel.thirdLogin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                thirdType, openId, nickname, avatar)
                .subscribe(entity -> {
                    // Order matters: a success carrying a userKeyWord means the identity has no
                    // linked user yet, so that case is tested before plain success.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getUserKeyWord() != null) {
                        // 第三方账号还没有关联用户
                        mView.onLoginBindingUser(entity);
                    } else if (entity.isSuccess()) {
                        mView.onLoginWithSuccess(entity, platformName);
                    } else {
                        mView.onLoginWithFailure(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "第三方登录异常:" + throwable.getMessage());
                    withFailure("登录失败,请重试");
                }));
    }

    /**
     * The server's name of a platform: "QQ" or "WEIXIN".
     */
    static String thirdType(String platformName) {
        // For example, QQ.NAME gives "QQ", and any other name, including the WeChat platform's,
        // gives "WEIXIN".
        return QQ.NAME.equals(platformName) ? "QQ" : "WEIXIN";
    }

    @Override
    public void tryLoginBinding() {
        // Repeats the last login, and the platform path wins when lastPlatform is set. With
        // neither field recorded it does nothing.
        if (lastPlatform != null) {
            loginWith(lastPlatform);
        } else if (lastAccount != null) {
            login(lastAccount, lastPwd);
        }
    }
}

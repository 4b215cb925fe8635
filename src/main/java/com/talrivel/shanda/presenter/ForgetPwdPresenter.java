/*
 * Drives password recovery in three calls: send a code to a mobile number, check the code, then
 * set the new password with that number and code. Each call builds its signed map with the shared
 * params helper and runs its own input check. It then hands the check result and the model's
 * Observable to request, which alone decides whether to subscribe and how to report. Keeping that
 * in one place gives all three steps the same error and success routing.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ForgetPwdContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.model.ForgetPwdModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

import static com.talrivel.shanda.presenter.ChangeUserInfoPresenter.params;

/**
 * 找回密码: a code to the registered phone, its check, then the new password.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    private final Context mContext;
    private final ForgetPwdModel forgetPwdModel;

    public ForgetPwdPresenter(Context context) {
        mContext = context;
        forgetPwdModel = new ForgetPwdModel();
    }

    /**
     * error is the result of the caller's input check, with null meaning the input passed. The
     * network is only tested when the input is valid, so an input message wins over the network
     * one.
     */
    private void request(String error, Observable<PublicEntity> request) {
        if (error == null && !NetWorkUtils.isWifiByType(mContext)) {
            error = "没有网络连接,请检查网络!";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        // The Observable was already built by the caller, but it is subscribed only here, after
        // both checks pass.
        addSubscription(request.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "找回密码异常:" + throwable.getMessage());
            // The view gets a fixed retry message; the exception text goes only to the log.
            mView.showDataError("请求失败,请重试");
        }));
    }

    @Override
    public void sendCode(String mobile) {
        TreeMap<String, String> map = params("mobile", mobile);
        // The result of checkMobile becomes the error that request tests: a non-null message stops
        // the request, and null lets it go on.
        request(RegisterAccountPresenter.checkMobile(mobile),
                forgetPwdModel.sendForgetCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), mobile));
    }

    @Override
    public void checkCode(String mobile, String verifyCode) {
        TreeMap<String, String> map = params("mobile", mobile, "verifyCode", verifyCode);
        request(TextUtils.isEmpty(verifyCode) ? "请输入验证码" : null,
                forgetPwdModel.checkForgetCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), mobile, verifyCode));
    }

    @Override
    public void resetPwd(String mobile, String verifyCode, String pwd, String pwdAgain) {
        String error = null;
        // Length is checked before the match. For "abc12" (5 characters) the user sees the 6-16
        // message even if both fields agree; "abc123" against "abc124" passes the length test and
        // then fails the match.
        if (pwd.length() < 6 || pwd.length() > 16) {
            error = "请输入6-16位新密码";
        } else if (!pwd.equals(pwdAgain)) {
            error = "两次输入的密码不一致";
        }
        TreeMap<String, String> map = params("mobile", mobile, "verifyCode", verifyCode, "password", pwd);
        request(error, forgetPwdModel.resetPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, verifyCode, pwd));
    }
}

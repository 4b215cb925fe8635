/*
 * Validates the sign-up input, then sends one of two requests through RegisterAccountModel: a
 * request for the SMS code, or a request to create the account. Both methods run checkMobile
 * first. They then build a signed parameter set with ParameterUtils (reset, put, read the map,
 * sign it) and pass the same values again as separate arguments to the model. A code request
 * answers through the VerificationCode callbacks. A registration answers through showDataSuccess
 * or showDataError.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.RegisterAccountContract;
import com.talrivel.shanda.model.RegisterAccountModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 注册账号: checks the input, asks for the SMS code and creates the account. The session of the
 * new account is kept, so the steps after sign-up can name the user.
 */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter {

    private final Context mContext;
    private final RegisterAccountModel registerAccountModel;

    public RegisterAccountPresenter(Context context) {
        mContext = context;
        registerAccountModel = new RegisterAccountModel();
    }

    /**
     * The message for a wrong phone number, or null when it is a mobile number.
     */
    static String checkMobile(String mobile) {
        // TextUtils.isEmpty treats null like an empty string, so both get the first message.
        if (TextUtils.isEmpty(mobile)) {
            return "请输入手机号";
        }
        // matches needs the whole string to fit: a 1 then exactly ten digits, eleven in all.
        // "12345678901" passes, while a ten-digit string or one with a space or a leading + gets
        // the second message.
        if (!mobile.matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        return null;
    }

    @Override
    public void getVerificationCode(String mobile) {
        String error = checkMobile(mobile);
        // The network check runs only once the number passes, so a bad number is reported even
        // when offline. Both messages go to VerificationCodeError, the same callback a refused
        // request uses.
        if (error == null && !NetWorkUtils.isWifiByType(mContext)) {
            error = "没有网络连接,请检查网络!";
        }
        if (error != null) {
            mView.VerificationCodeError(error);
            return;
        }
        // resetParams comes first so the map read back holds only this request's keys. The
        // timestamp is not put here; it is read from the same map that getSign was given.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.sendRegisterCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), mobile)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.VerificationCodeSuccess(entity);
                    } else {
                        mView.VerificationCodeError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取注册验证码异常:" + throwable.getMessage());
                    mView.VerificationCodeError("验证码发送失败,请重试");
                }));
    }

    @Override
    public void registerAccountId(String mobile, String verificationCode, String pwd, boolean agreed) {
        String error = checkMobile(mobile);
        // Every branch also tests error == null, so the checks run in this order: mobile, code,
        // password, agreement, network. Only the first failure is shown. The password length must
        // be from 6 to 16 inclusive: 5 or 17 fails, while 6 and 16 pass.
        if (error == null && TextUtils.isEmpty(verificationCode)) {
            error = "请输入验证码";
        } else if (error == null && (pwd.length() < 6 || pwd.length() > 16)) {
            error = "请输入6-16位密码";
        } else if (error == null && !agreed) {
            error = "请同意用户协议";
        } else if (error == null && !NetWorkUtils.isWifiByType(mContext)) {
            error = "没有网络连接,请检查网络!";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("verifyCode", verificationCode);
        ParameterUtils.putParams("password", pwd);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.register(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, verificationCode, pwd)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The session id is stored before showDataSuccess, so whatever the view
                        // does next can already read it under Constant.SESSIONID.
                        PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "注册异常:" + throwable.getMessage());
                    mView.showDataError("注册失败,请重试");
                }));
    }
}

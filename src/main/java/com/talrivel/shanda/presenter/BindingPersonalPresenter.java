/*
 * Handles phone binding for a user just after sign-up. The user is identified through
 * userOrSession, so a session id stands in when no user id is stored yet. Requesting a code is a
 * two-step chain. The server first checks that no other user owns the number, and the code is sent
 * only when that check succeeds. A refusal becomes a PublicEntity carrying the check's message, so
 * one subscriber handles both outcomes. Binding then sends the number with the code, and all
 * values are signed through the static params helper of ChangeUserInfoPresenter.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.BindingPersonalContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.model.BindingPersonalModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

import static com.talrivel.shanda.presenter.ChangeUserInfoPresenter.params;
import static com.talrivel.shanda.presenter.ChangeUserInfoPresenter.userOrSession;

/**
 * 绑定手机号码 right after sign-up: a code goes to a phone that no other user has, then the phone
 * is bound with it.
 */
public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {

    private final Context mContext;
    private final BindingPersonalContract.Model bindingPersonalModel;

    public BindingPersonalPresenter(Context context) {
        mContext = context;
        bindingPersonalModel = new BindingPersonalModel();
    }

    @Override
    public void getPhoneCode(final String mobile) {
        // checkMobile returns null for an acceptable number and a message otherwise. Connectivity
        // is checked only after the number passes, so a bad number is reported even when offline.
        String error = RegisterAccountPresenter.checkMobile(mobile);
        if (error == null && !NetWorkUtils.isWifiByType(mContext)) {
            error = "没有网络连接,请检查网络!";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        // This is the stored user id, or the session id when no user id has been stored yet.
        final String userId = userOrSession(mContext);
        // The ownership check is signed over exactly the userId and mobile that it sends.
        TreeMap<String, String> map = params("userId", userId, "mobile", mobile);
        addSubscription(bindingPersonalModel.checkBindingPhoneNumUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, mobile)
                .flatMap(check -> {
                    if (!check.isSuccess()) {
                        // A refusal skips the send step and hands the check's message to the
                        // subscriber in place of a send result.
                        PublicEntity refused = new PublicEntity();
                        refused.setMessage(check.getMessage());
                        return Observable.just(refused);
                    }
                    // The send request is signed as its own parameter set, because params resets
                    // the shared ParameterUtils values each time it is called.
                    TreeMap<String, String> codeMap = params("userId", userId, "mobile", mobile);
                    return bindingPersonalModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(codeMap),
                            codeMap.get(Constant.TIME_STAMP), userId, mobile);
                })
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onCodeSent(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "发送验证码异常:" + throwable.getMessage());
                    // A thrown error shows a fixed message asking the user to retry, instead of
                    // the exception text.
                    mView.showDataError("验证码发送失败,请重试");
                }));
    }

    @Override
    public void bindingPhone(String mobile, String verifyCode) {
        String error = RegisterAccountPresenter.checkMobile(mobile);
        // The code is required only once the number passes, so a number problem takes precedence
        // over a missing code.
        if (error == null && TextUtils.isEmpty(verifyCode)) {
            error = "请输入验证码";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        String userId = userOrSession(mContext);
        // The signature covers all three values that the bind request sends.
        TreeMap<String, String> map = params("userId", userId, "mobile", mobile, "verifyCode", verifyCode);
        addSubscription(bindingPersonalModel.bindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, mobile, verifyCode)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "绑定手机号异常:" + throwable.getMessage());
                    mView.showDataError("绑定失败,请重试");
                }));
    }
}

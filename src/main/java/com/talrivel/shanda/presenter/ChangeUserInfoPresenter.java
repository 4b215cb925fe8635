/*
 * Validates and sends changes to the user's account: the profile fields, binding or changing a
 * phone, binding an email, and changing the password. Each public method checks its input locally
 * first and then connectivity through offline. It then builds a signed map with params and passes
 * the request to save or sendCode, which share one way of handling success and errors. Code
 * requests first run an ownership check and send the code only when the server accepts the phone
 * or address. BindingPersonalPresenter also imports userOrSession and params.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ChangeUserInfoContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.model.ChangeUserInfoModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * 修改个人信息: the profile fields, binding or changing the phone, binding the email and the
 * password. Codes go out only for a phone or email that no other user has.
 */
public class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoContract.View> implements ChangeUserInfoContract.Presenter {

    private final Context mContext;
    private final ChangeUserInfoModel changeUserInfoModel;

    public ChangeUserInfoPresenter(Context context) {
        mContext = context;
        changeUserInfoModel = new ChangeUserInfoModel();
    }

    /**
     * The stored user id; while a login or sign-up is not finished there is none yet, and the
     * session that the server gave names the user instead.
     */
    static String userOrSession(Context context) {
        // Example: a stored id of 1024 returns 1024 as a String, while a stored id equal to
        // USERDEFAULTID returns the SESSIONID preference instead.
        int userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
        return userId != Constant.USERDEFAULTID ? String.valueOf(userId) : PreferencesUtils.getString(context, Constant.SESSIONID);
    }

    /**
     * Resets the signed values to the given key/value pairs and returns them with the time stamp.
     */
    static TreeMap<String, String> params(String... keyValues) {
        // Arguments alternate key then value, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. Example: params("userId", "7", "sex",
        // "1") puts two pairs. The reset keeps values from any earlier request out of this
        // signature.
        ParameterUtils.resetParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            ParameterUtils.putParams(keyValues[i], keyValues[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * Returns null when the address is acceptable and otherwise the message to show. Empty or null
     * input gets its own message.
     */
    static String checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "请输入邮箱";
        }
        return email.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+") ? null : "请输入正确的邮箱";
    }

    /**
     * This method shows the network message itself, so callers simply return when it reports true.
     */
    private boolean offline() {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return true;
        }
        return false;
    }

    /**
     * Shared by every save in this class. Success goes to showDataSuccess, a server refusal shows
     * its message, and a thrown error shows a fixed message asking the user to retry.
     */
    private void save(Observable<PublicEntity> request) {
        addSubscription(request.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "修改个人信息异常:" + throwable.getMessage());
            mView.showDataError("保存失败,请重试");
        }));
    }

    /**
     * Works like save, except that a success goes to onCodeSent and errors use the code-sending
     * wording.
     */
    private void sendCode(Observable<PublicEntity> request) {
        addSubscription(request.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.onCodeSent(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "发送验证码异常:" + throwable.getMessage());
            mView.showDataError("验证码发送失败,请重试");
        }));
    }

    @Override
    public void updateUserInfo(String nickname, String trueName, String sex, String userInfo) {
        // A null nickname passes; only an empty one is refused. This check comes before the
        // network check.
        if (nickname != null && nickname.isEmpty()) {
            mView.showDataError("昵称不能为空");
            return;
        }
        if (offline()) {
            return;
        }
        String userId = userOrSession(mContext);
        // The signed set holds the five profile values named here, keyed as the server expects.
        TreeMap<String, String> map = params("userId", userId, "nickname", nickname, "trueName", trueName, "sex", sex, "userInfo", userInfo);
        save(changeUserInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, nickname, trueName, sex, null, userInfo));
    }

    @Override
    public void getPhoneCode(final String mobile) {
        // Input is checked before connectivity, so a bad number is reported even when offline.
        String error = RegisterAccountPresenter.checkMobile(mobile);
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        if (offline()) {
            return;
        }
        final String userId = userOrSession(mContext);
        TreeMap<String, String> map = params("userId", userId, "mobile", mobile);
        // flatMap starts the code request only after the ownership check has answered, so the two
        // requests happen in order.
        sendCode(changeUserInfoModel.checkBindingPhoneNumUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, mobile)
                .flatMap(check -> {
                    if (!check.isSuccess()) {
                        // A refusal skips the send step and hands the check's message to
                        // sendCode's subscriber.
                        PublicEntity refused = new PublicEntity();
                        refused.setMessage(check.getMessage());
                        return Observable.just(refused);
                    }
                    // The send step is signed as its own parameter set rather than reusing the
                    // check's map.
                    TreeMap<String, String> codeMap = params("userId", userId, "mobile", mobile);
                    return changeUserInfoModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(codeMap),
                            codeMap.get(Constant.TIME_STAMP), userId, mobile);
                }));
    }

    @Override
    public void bindingPhone(String mobile, String verifyCode) {
        String error = RegisterAccountPresenter.checkMobile(mobile);
        // Problems with the number are reported before a missing code.
        if (error == null && TextUtils.isEmpty(verifyCode)) {
            error = "请输入验证码";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        if (offline()) {
            return;
        }
        String userId = userOrSession(mContext);
        TreeMap<String, String> map = params("userId", userId, "mobile", mobile, "verifyCode", verifyCode);
        save(changeUserInfoModel.bindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, mobile, verifyCode));
    }

    @Override
    public void changePhone(String password, String mobile, String verifyCode) {
        // Checks run in order: password, then number, then code. Only the first failure is shown,
        // so an empty password hides any problem with the number.
        String error = TextUtils.isEmpty(password) ? "请输入登录密码" : RegisterAccountPresenter.checkMobile(mobile);
        if (error == null && TextUtils.isEmpty(verifyCode)) {
            error = "请输入验证码";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        if (offline()) {
            return;
        }
        String userId = userOrSession(mContext);
        // The login password is signed and sent along with the new number, which bindingPhone does
        // not send.
        TreeMap<String, String> map = params("userId", userId, "password", password, "mobile", mobile, "verifyCode", verifyCode);
        // A phone change uses bindingPhoneNumNew rather than bindingPhoneNum.
        save(changeUserInfoModel.bindingPhoneNumNew(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, password, mobile, verifyCode));
    }

    @Override
    public void getEmailCode(final String email) {
        String error = checkEmail(email);
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        if (offline()) {
            return;
        }
        final String userId = userOrSession(mContext);
        TreeMap<String, String> map = params("userId", userId, "email", email);
        // This is the same two-step chain as getPhoneCode, using the email ownership check and the
        // email send.
        sendCode(changeUserInfoModel.checkBindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, email)
                .flatMap(check -> {
                    if (!check.isSuccess()) {
                        PublicEntity refused = new PublicEntity();
                        refused.setMessage(check.getMessage());
                        return Observable.just(refused);
                    }
                    TreeMap<String, String> codeMap = params("userId", userId, "email", email);
                    return changeUserInfoModel.sendEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(codeMap),
                            codeMap.get(Constant.TIME_STAMP), userId, email);
                }));
    }

    @Override
    public void bindingEmail(String password, String email, String verifyCode) {
        // Password first, then the address through checkEmail, then the code. The first failure is
        // the only message shown.
        String error = TextUtils.isEmpty(password) ? "请输入登录密码" : checkEmail(email);
        if (error == null && TextUtils.isEmpty(verifyCode)) {
            error = "请输入验证码";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        if (offline()) {
            return;
        }
        String userId = userOrSession(mContext);
        TreeMap<String, String> map = params("userId", userId, "password", password, "email", email, "verifyCode", verifyCode);
        save(changeUserInfoModel.bindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, password, email, verifyCode));
    }

    @Override
    public void updatePwd(String oldPwd, String newPwd, String newPwdAgain) {
        String error = null;
        // Checks stop at the first failure. Example: an empty oldPwd is reported alone even if the
        // two new passwords differ.
        if (TextUtils.isEmpty(oldPwd)) {
            error = "请输入原密码";
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            error = "请输入6-16位新密码";
        } else if (!newPwd.equals(newPwdAgain)) {
            error = "两次输入的新密码不一致";
        }
        if (error != null) {
            mView.showDataError(error);
            return;
        }
        if (offline()) {
            return;
        }
        String userId = userOrSession(mContext);
        // The same id is signed under both id and userId, and it is sent twice to match the two
        // fields.
        TreeMap<String, String> map = params("id", userId, "userId", userId, "newPwd", newPwd, "oldPwd", oldPwd);
        save(changeUserInfoModel.updateUserPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, userId, newPwd, oldPwd));
    }
}

/*
 * Binds a phone number or email address to an account after sign-up. Model holds the raw requests,
 * and each one takes the same signed prefix of site code, sign, timestamp and user id before its
 * own fields. Each returns a PublicEntity, or a PublicStringEntity for the two checks. Presenter
 * exposes only the phone flow: getPhoneCode answers through onCodeSent, and bindingPhone answers
 * through the BaseViewI callbacks.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.PublicStringEntity;

import io.reactivex.Observable;

/**
 * 绑定手机号码 after sign-up.
 */
public interface BindingPersonalContract {

    interface Model {
        Observable<PublicEntity> sendMobileCode(String siteCode, String sign, String timeStamp, String userId, String mobile);

        Observable<PublicEntity> bindingPhoneNum(String siteCode, String sign, String timeStamp, String userId, String mobile,
                                                 String verifyCode);

        /**
         * Unlike bindingPhoneNum, this variant also carries the account password next to the
         * number and code.
         */
        Observable<PublicEntity> bindingPhoneNumNew(String siteCode, String sign, String timeStamp, String userId, String password,
                                                    String mobile, String verifyCode);

        Observable<PublicStringEntity> checkBindingPhoneNumUser(String siteCode, String sign, String timeStamp, String userId,
                                                                String mobile);

        Observable<PublicEntity> sendEmailCode(String siteCode, String sign, String timeStamp, String userId, String email);

        /**
         * The email binding also takes the password, as the newer phone binding does.
         */
        Observable<PublicEntity> bindingEmailNum(String siteCode, String sign, String timeStamp, String userId, String password,
                                                 String email, String verifyCode);

        Observable<PublicStringEntity> checkBindingEmailNum(String siteCode, String sign, String timeStamp, String userId,
                                                            String email);
    }

    interface View extends BaseViewI<PublicEntity> {
        void onCodeSent(PublicEntity publicEntity);
    }

    interface Presenter {
        void getPhoneCode(String mobile);

        void bindingPhone(String mobile, String verifyCode);
    }
}

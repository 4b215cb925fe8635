package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 修改个人信息: profile fields, phone, email and password. A saved change arrives as
 * showDataSuccess, a sent code as onCodeSent.
 */
public interface ChangeUserInfoContract {

    interface View extends BaseViewI<PublicEntity> {
        void onCodeSent(PublicEntity publicEntity);
    }

    interface Presenter {
        /**
         * A null field stays as it is.
         */
        void updateUserInfo(String nickname, String trueName, String sex, String userInfo);

        void getPhoneCode(String mobile);

        void bindingPhone(String mobile, String verifyCode);

        void changePhone(String password, String mobile, String verifyCode);

        void getEmailCode(String email);

        void bindingEmail(String password, String email, String verifyCode);

        void updatePwd(String oldPwd, String newPwd, String newPwdAgain);
    }
}

/*
 * Sends a user's profile, password, phone and email changes to the demo API. Every method forwards
 * its strings unchanged and in order, subscribes on the RxJava IO scheduler and observes on the
 * Android main thread, so callers get results and errors where they can update views. Several
 * methods repeat calls in BindingPersonalModel with the same arguments. The check methods reply
 * with PublicStringEntity and the rest with PublicEntity. Because every parameter is a String,
 * swapped arguments compile without warning, so call sites must keep the declared order.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.PublicStringEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeUserInfoModel {

    /**
     * 发送短信验证码
     */
    public Observable<PublicEntity> sendMobileCode(String siteCode, String sign, String timeStamp, String userId, String mobile){
        return RetrofitUtil.getDemoApi().sendMobileCode(siteCode, sign, timeStamp, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 修改个人信息时保存个人信息
     */
    public Observable<PublicEntity> updateUserInfo(String siteCode, String sign, String timeStamp, String userId, String nickname,
                                                   String trueName, String sex, String birthday, String userInfo){
        // Nine strings go out in the declared order; sex and birthday are sent as the caller
        // formatted them, with no conversion here.
        return RetrofitUtil.getDemoApi().updateUserInfo(siteCode, sign, timeStamp, userId, nickname, trueName, sex,
                birthday, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定手机号码(之前未绑定时)
     */
    public Observable<PublicEntity> bindingPhoneNum(String siteCode, String sign, String timeStamp, String userId,
                                                          String mobile, String verifyCode){
        // This plain binding sends no password; bindingPhoneNumNew below adds one between userId
        // and mobile, for changing a number that is already bound.
        return RetrofitUtil.getDemoApi().bindingPhoneNum( siteCode,  sign,  timeStamp,  userId,
                mobile,  verifyCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改手机号码的时候
     * siteCode
     * sign
     * timeStamp
     * userId
     * password
     * mobile
     * verifyCode
     */
    public Observable<PublicEntity> bindingPhoneNumNew(String siteCode, String sign, String timeStamp, String userId,
                                                       String password,String mobile, String verifyCode){
        return RetrofitUtil.getDemoApi().bindingPhoneNumNew( siteCode,  sign,  timeStamp,  userId,  password, mobile,  verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定邮箱
     */
    public Observable<PublicEntity> bindingEmailNum(String siteCode, String sign, String timeStamp, String userId,
                                                       String password,String email, String verifyCode){
        // The email travels after password.
        return RetrofitUtil.getDemoApi().bindingEmailNum( siteCode,  sign,  timeStamp,  userId,  password,  email,  verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


/**
     * 校验手机号码是否存在
     */
    public Observable<PublicStringEntity> checkBindingPhoneNum(String siteCode, String sign, String timeStamp, String userId, String mobile){
        // Phone numbers have two existence checks: this one calls checkBindingPhoneNum, while
        // checkBindingPhoneNumUser calls a different API method and is documented for use before
        // binding.
        return RetrofitUtil.getDemoApi().checkBindingPhoneNum(siteCode, sign, timeStamp, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 绑定手机号码的时候需要验证手机号码是否已存在
     */
    public Observable<PublicStringEntity> checkBindingPhoneNumUser(String siteCode, String sign, String timeStamp, String userId, String mobile){
        // It returns PublicStringEntity, so its reply is read differently from the PublicEntity
        // that the binding calls return.
        return RetrofitUtil.getDemoApi().checkBindingPhoneNumUser(siteCode, sign, timeStamp, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验邮箱是否存在
     */
    public Observable<PublicStringEntity> checkBindingEmailNum(String siteCode, String sign, String timeStamp, String userId, String email){
        return RetrofitUtil.getDemoApi().checkBindingEmailNum(siteCode, sign, timeStamp, userId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改密码 保存
     */
    public Observable<PublicEntity> updateUserPwd(String siteCode, String sign, String timeStamp, String id, String userId,
                                                String newData, String oldData){
        // Both id and userId are sent, and newData comes before oldData, so reversing them would
        // submit the old password as the new one.
        return RetrofitUtil.getDemoApi().updateUserPwd(siteCode, sign, timeStamp, id, userId, newData, oldData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送邮箱验证码
     */
    public Observable<PublicEntity> sendEmailCode(String siteCode, String sign, String timeStamp, String userId, String email){
        return RetrofitUtil.getDemoApi().checkBinding(siteCode, sign, timeStamp, userId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

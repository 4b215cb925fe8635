/*
 * Sends phone and email binding requests through the demo API: sending codes, checking whether a
 * number or email exists, and binding it. Each method forwards its strings in the given order and
 * returns an Observable subscribed on the IO scheduler and observed on the Android main thread.
 * Nothing here blocks, and results arrive where views can be updated. Implementing
 * BindingPersonalContract.Model lets code typed against that contract use this class. The check
 * methods answer with PublicStringEntity and the others with PublicEntity.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.contract.BindingPersonalContract;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.PublicStringEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingPersonalModel implements BindingPersonalContract.Model{

    //发送短信验证码
    public Observable<PublicEntity> sendMobileCode(String siteCode, String sign, String timeStamp, String userId,
                                                   String mobile){
        // sendMobileCode here and in ChangeUserInfoModel forward the same five arguments to the
        // same API method.
        return RetrofitUtil.getDemoApi().sendMobileCode(siteCode, sign, timeStamp, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //绑定手机号码
    public Observable<PublicEntity> bindingPhoneNum(String siteCode, String sign, String timeStamp, String userId,
                                                    String mobile, String verifyCode){

        // bindingPhoneNum sends no password, while bindingPhoneNumNew, documented for changing a
        // number, adds one.
        return RetrofitUtil.getDemoApi().bindingPhoneNum( siteCode,  sign,  timeStamp,  userId,
                 mobile,  verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    };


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
    public Observable<PublicEntity> bindingPhoneNumNew(String siteCode, String sign, String timeStamp, String userId,String password,
                                                    String mobile, String verifyCode){

        // Changing an existing number also sends password, placed before mobile and
        // verifyCode.
        return RetrofitUtil.getDemoApi().bindingPhoneNumNew( siteCode,  sign,  timeStamp,  userId,password,
                 mobile,  verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    };

    //判断用户是否存在
    public Observable<PublicStringEntity> checkBindingPhoneNumUser(String siteCode, String sign, String timeStamp, String userId, String mobile){
        // Calls the API's checkBindingPhoneNumUser, not the separate checkBindingPhoneNum that
        // ChangeUserInfoModel also exposes.
        return RetrofitUtil.getDemoApi().checkBindingPhoneNumUser(siteCode, sign, timeStamp, userId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //发送验证码
    public Observable<PublicEntity> sendEmailCode(String siteCode, String sign, String timeStamp, String userId, String email){
        return RetrofitUtil.getDemoApi().checkBinding(siteCode, sign, timeStamp, userId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //绑定邮箱
    public Observable<PublicEntity> bindingEmailNum(String siteCode, String sign, String timeStamp, String userId, String password, String email, String verifyCode){
        // Email binding sends password before email and verifyCode, in the same order as
        // bindingPhoneNumNew.
        return RetrofitUtil.getDemoApi().bindingEmailNum(siteCode, sign, timeStamp, userId, password, email, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //验证邮箱是否存在
    public Observable<PublicStringEntity> checkBindingEmailNum(String siteCode, String sign, String timeStamp, String userId, String email){
        return RetrofitUtil.getDemoApi().checkBindingEmailNum(siteCode, sign, timeStamp, userId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Wraps the demo API's activation-list and activation calls as Observables that run the request on
 * the RxJava IO scheduler and deliver the result on the Android main thread.
 */
package com.talrivel.shanda.model;

import com.talrivel.shanda.entity.ActivationEntity;
import com.talrivel.shanda.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

    public class ActivationCourseModel {

        //获取激活列表
        public Observable<ActivationEntity> getActivationList(String siteCode, String sign,
                                              String timeStamp, String recordId, String userId){
            // Requests the list for one recordId and userId; because of the two schedulers,
            // callers can subscribe from the UI and update views directly in onNext or onError.
            return RetrofitUtil.getDemoApi().getActivationList(siteCode, sign, timeStamp, recordId,userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    /**
     * The values are forwarded as strings exactly as given. Nothing is parsed or checked
     * here.
     */
    public Observable<ActivationEntity> activationComb(String siteCode, String sign,
                                                         String timeStamp, String recordId,
                                                         String courseIds, String userId){
            // Both methods reply with the same ActivationEntity type, so callers read list and
            // activation answers with one class.
            return RetrofitUtil.getDemoApi().activationComb( siteCode,  sign,
                     timeStamp,  recordId,
                     courseIds,  userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

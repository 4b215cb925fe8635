/*
 * Feeds the study page from several independent requests: the chosen major, the live and course
 * lists, the news and major list, free live sessions, banner images, the last play record, the
 * online support link, and booking a live session. Each method resets the static ParameterUtils
 * set, puts its parameters and signs the map. It then passes the signature and the map's timestamp
 * to one of three models and routes success to a view callback and failure to showDataError or the
 * log. The user id is read once in the constructor and reused by every call that sends one.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.StudyNewContract;
import com.talrivel.shanda.entity.AdcisoryLinkEntity;
import com.talrivel.shanda.entity.ExamMajorTvEntity;
import com.talrivel.shanda.entity.LastPlayHistoryEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.entity.StudyNewEntity;
import com.talrivel.shanda.entity.StudyNewFreeLiveEntity;
import com.talrivel.shanda.entity.StudyNewMajorEntity;
import com.talrivel.shanda.exam.model.ExamMainModel;
import com.talrivel.shanda.model.ChooseLessonRecommendModel;
import com.talrivel.shanda.model.StudyNewModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 学习页面
 */
public class StudyNewPresenter extends BasePresenter<StudyNewContract.View> implements StudyNewContract.Presenter {

    private Context context;
    private StudyNewModel studyNewModel;
    /**
     * Holds the stored preference int turned into a string at construction, so a user id saved
     * later is not picked up by this instance.
     */
    private String userId;
    /**
     * Used only by getBanner.
     */
    private ChooseLessonRecommendModel chooseLessonRecommendModel;
    private ExamMainModel examMainModel; //考试模块主页model

    public StudyNewPresenter(Context context) {
        this.context = context;
        studyNewModel = new StudyNewModel();
        chooseLessonRecommendModel = new ChooseLessonRecommendModel();
        examMainModel = new ExamMainModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    /**
     * 获取用户最后选择的专业
     */
    @Override
    public void getMajorTv() {
        // Unlike the other requests here, this one is sent without a network check.
        ParameterUtils.resetParams();  //加密之前清空数据
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // userId is both part of the signed set and a separate argument, so the two must hold the
        // same value.
        addSubscription(examMainModel.getMajorTv(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<ExamMajorTvEntity>() {
            @Override
            public void accept(ExamMajorTvEntity entity) throws Exception {
                if (entity.isSuccess()) {
                    mView.onMajorSuccess(entity);
                } else mView.showDataError(entity.getMessage());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure is only logged; the view gets neither an error message nor a state
                // change.
                Log.e("zqerror", "获取用户最后选择的专业接口异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * 获取直播 课程列表
     */
    @Override
    public void getLiveCourseListData() {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();  //加密之前清空数据
        // Calling noParams after resetParams signs a request with no business parameters. The
        // timestamp is still read from the map for the request.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getLiveCourseLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<StudyNewEntity>() {
                    @Override
                    public void accept(StudyNewEntity studyNewEntity) {
                        // On success the list is handed over before the content view is shown. A
                        // failed reply only reports the message and leaves the view state as it
                        // was.
                        if (studyNewEntity.isSuccess()) {
                            mView.showLiveCourseListSuccess(studyNewEntity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(studyNewEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A request error is logged and reported, but the content view is not
                        // switched here.
                        Log.e("zqerror", "获取订单数据异常1:" + throwable.getMessage());
                        mView.showDataError("直播、课程列表数据异常" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取资讯、专业列表
     */
    @Override
    public void getMajorList() {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();  //加密之前清空数据
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getMajorList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<StudyNewMajorEntity>() {
                    @Override
                    public void accept(StudyNewMajorEntity entity) throws Exception {
                        // Same pattern as the live list: data first, then the content view, and
                        // only the message on a failed reply.
                        if (entity.isSuccess()) {
                            mView.showMajorListSuccess(entity);
                            mView.showContentView();
                        } else mView.showDataError(entity.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showDataError("获取资讯、专业数据异常" + throwable.getMessage());
                        Log.e("zqerror", "获取资讯、专业数据异常" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取免费直播
     */
    @Override
    public void getFreeLive() {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();  //加密之前清空数据
        // The same userId from the constructor is signed and sent as its own argument.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getFreeLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<StudyNewFreeLiveEntity>() {
            @Override
            public void accept(StudyNewFreeLiveEntity studyNewFreeLiveEntity) throws Exception {
                if (studyNewFreeLiveEntity.isSuccess()) {
                    mView.showFreeLiveSuccess(studyNewFreeLiveEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(studyNewFreeLiveEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取免费直播的接口异常" + throwable.getMessage());
                // As with the other list requests, the error handler does not call
                // showContentView.
                mView.showDataError("获取免费直播的接口异常" + throwable.getMessage());
            }
        }));
    }

    /**
     * 获取轮播图 banner图片
     */
    @Override
    public void getBanner() {
        if (!NetWorkUtils.isWifiByType(context)) {
            // A failed network check here shows an error message and then the content view,
            // instead of the net-error view used by the other methods.
            mView.showDataError("网络错误,请检查网络!");
            mView.showContentView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(chooseLessonRecommendModel.getBanner(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)).subscribe(entity -> {
            // No path of this request calls showContentView, so the banner outcome never changes
            // the screen state by itself.
            if (entity.isSuccess()) {
                mView.showBannerSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> mView.showDataError("banner数据异常" + e.getMessage())));
    }

    /**
     * 获取最后播放的记录
     */
    @Override
    public void getPlayHistory() {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();  //加密之前清空数据
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getLastHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<LastPlayHistoryEntity>() {
            @Override
            public void accept(LastPlayHistoryEntity historyEntity) throws Exception {
                // A successful reply reaches showHistorySuccess and then the content view is
                // shown. A failed reply only passes its message to showDataError.
                if (historyEntity.isSuccess()) {
                    if (historyEntity != null) {
                        mView.showHistorySuccess(historyEntity);
                    } else {
                        mView.showHistoryError();
                    }
                    mView.showContentView();
                } else {
                    mView.showDataError(historyEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取订单数据异常:4" + throwable.getMessage());
                mView.showDataError("播放记录数据异常" + throwable.getMessage());
            }
        }));
    }

    /**
     * 预约直播
     */
    @Override
    public void reservation(String openId) {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();  //加密之前清空数据
        // openId and userId are both signed and also sent as separate arguments, so the values in
        // each place must match.
        ParameterUtils.putParams("openId", openId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.saveCourseOpenBespeak(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), openId, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()) {
                            // The whole PublicEntity goes to the view, and this path does not
                            // switch to the content view.
                            mView.showReservationSuccess(publicEntity);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure is logged, the content view is shown and the error is
                        // passed on as a failed reply is.
                        Log.e("zqerror", "预约讲座异常:" + throwable.getMessage());
                        mView.showContentView();
                        mView.showDataError("预约讲座异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取在线客服聊天链接
     */
    @Override
    public void getAdcisoryLink() {
        if (!NetWorkUtils.isWifiByType(context)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();  //加密之前清空数据
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(studyNewModel.getAdcisoryLink(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<AdcisoryLinkEntity>() {
                    @Override
                    public void accept(AdcisoryLinkEntity entity) throws Exception {
                        // Only a successful reply reaches showAdcisorySuccess, and a failed reply
                        // reports its message.
                        if (entity.isSuccess()) {
                            mView.showAdcisorySuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error is logged and the content view shown, but no error
                        // message reaches the view, unlike the failed-reply branch above.
                        Log.e("zqerror", "在线客服异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

}

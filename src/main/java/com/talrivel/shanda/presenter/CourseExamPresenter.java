/*
 * Loads the practice questions for one catalogue entry and submits the user's answers for it.
 * Loading checks connectivity and drives the content, empty and retry views; submission skips the
 * connectivity check and reports only through showSubmitResult or showDataError.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.CourseExamContract;
import com.talrivel.shanda.model.CourseExamModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 章节练习: loads the questions and sends the answers to be scored.
 */
public class CourseExamPresenter extends BasePresenter<CourseExamContract.View> implements CourseExamContract.Presenter {

    private final Context mContext;
    private final CourseExamModel courseExamModel;

    public CourseExamPresenter(Context context) {
        mContext = context;
        courseExamModel = new CourseExamModel();
    }

    @Override
    public void getCourseExam(String catalogId) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The catalogue id is the only parameter added here, so the signature covers it plus what
        // ParameterUtils adds itself.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("catalogId", catalogId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseExamModel.getCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), catalogId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showEmptyView(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取练习题异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void submitCourseExam(String catalogId, String answers) {
        // The user id is read from preferences at submit time and sent as its decimal text.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("catalogId", catalogId);
        // answers is forwarded exactly as the caller encoded it; this presenter neither parses nor
        // validates it.
        ParameterUtils.putParams("answers", answers);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(courseExamModel.submitCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, catalogId, answers)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The reply entity is handed to showSubmitResult unchanged; the view reads
                        // any result from it.
                        mView.showSubmitResult(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "提交练习异常:" + throwable.getMessage());
                    // Thrown errors show a message with the exception text instead of the retry
                    // view used when loading.
                    mView.showDataError("提交练习异常:" + throwable.getMessage());
                }));
    }
}

/*
 * Fetches the list of subjects to pick from and saves the picked subject ids for the user. Both
 * calls build their signed maps with the params helper from ChangeUserInfoPresenter. The save
 * takes its user id from userOrSession rather than straight from preferences. Results reach the
 * view through mView, and thrown errors are logged under the zqerror tag.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.GuideChooseLessonContract;
import com.talrivel.shanda.model.GuideChooseLessonModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

import static com.talrivel.shanda.presenter.ChangeUserInfoPresenter.params;
import static com.talrivel.shanda.presenter.ChangeUserInfoPresenter.userOrSession;

/**
 * 选择学习科目: lists the subjects and saves the user's choice.
 */
public class GuideChooseLessonPresenter extends BasePresenter<GuideChooseLessonContract.View> implements GuideChooseLessonContract.Presenter {

    private final Context mContext;
    private final GuideChooseLessonModel guideChooseLessonModel;

    public GuideChooseLessonPresenter(Context context) {
        mContext = context;
        guideChooseLessonModel = new GuideChooseLessonModel();
    }

    @Override
    public void getAllSubject() {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        // The loading view goes up only after the network test passes, so without network the net
        // error view is the only one switched in.
        mView.showLoadingView();
        // params() with no keys still yields a map to sign, and the timestamp for the call is read
        // from it.
        TreeMap<String, String> map = params();
        addSubscription(guideChooseLessonModel.getAllSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // A null or empty subject list counts as no data, so a successful reply with
                    // none shows the empty view. A rejected reply first switches to the content
                    // view, then shows the message.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess()) {
                        mView.showEmptyView("暂无科目");
                    } else {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取科目异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void saveUserSubject(String subjectIds) {
        // subjectIds is sent as one string. An empty or null value stops here, before the network
        // check, so no request goes out.
        if (TextUtils.isEmpty(subjectIds)) {
            mView.showDataError("请选择科目");
            return;
        }
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showDataError("没有网络连接,请检查网络!");
            return;
        }
        String userId = userOrSession(mContext);
        TreeMap<String, String> map = params("userId", userId, "subjectIds", subjectIds);
        addSubscription(guideChooseLessonModel.saveUserSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, subjectIds)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onSaveSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "保存科目异常:" + throwable.getMessage());
                    // The view sees a fixed message; the exception text is only in the log.
                    mView.showDataError("保存失败,请重试");
                }));
    }
}

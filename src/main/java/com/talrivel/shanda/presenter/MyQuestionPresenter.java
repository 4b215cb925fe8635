/*
 * Serves the user's question list and a single question's detail page, plus commenting and liking.
 * The two page loads share showPage, which picks content, no-more, empty or error from the result,
 * the page string and an empty-page message, and they share showPageError for thrown errors. The
 * two actions share showAction and showActionError. Every request signs the current user id, read
 * fresh from PreferencesUtils, through the shared ParameterUtils state.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.MyQuestionContract;
import com.talrivel.shanda.entity.MyQuestionEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.model.MyQuestionModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的问答 and 问答详情: the user's questions paged (page 1 empty -> empty view, a later empty page
 * -> no more); one question with a page of its answers and comments; commenting and liking.
 */
public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {
    private final Context mContext;
    private final MyQuestionModel model = new MyQuestionModel();

    public MyQuestionPresenter(Context context) {
        mContext = context;
    }

    /**
     * Read at each call, so a login change between calls is picked up.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getMyQuestionList(String currentPage) {
        // Only the two page loads check the network first; the two actions go straight to the
        // request.
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMyQuestionList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> showPage(entity, currentPage, "您还没有提过问题哦~"), this::showPageError));
    }

    @Override
    public void getQuestionDetail(String questionId, String currentPage) {
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getQuestionDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId, currentPage)
                .subscribe(entity -> showPage(entity, currentPage, null), this::showPageError));
    }

    /** emptyMsg null: page 1 shows even without rows (the question itself heads it). */
    private void showPage(MyQuestionEntity entity, String currentPage, String emptyMsg) {
        // A null entity, a null list and an empty list all count as empty.
        boolean empty = entity.getEntity() == null || entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty();
        // The page is compared as the string "1", so "01" counts as a later page.
        boolean first = "1".equals(currentPage);
        // && binds tighter than ||, so content shows when rows exist, or on page 1 when emptyMsg
        // is null. For example, detail page 1 empty shows content, detail page 2 empty calls
        // applyResult, and list page 1 empty shows the empty view with its message.
        if (entity.isSuccess() && (!empty || first && emptyMsg == null)) {
            mView.showContentView();
            mView.showDataSuccess(entity);
        } else if (entity.isSuccess() && !first) {
            mView.applyResult();
        } else if (entity.isSuccess()) {
            // Reached only on the first page with a non-null emptyMsg, that is, from the list
            // call.
            mView.showEmptyView(emptyMsg);
        } else {
            mView.showDataError(entity.getMessage());
        }
    }

    private void showPageError(Throwable throwable) {
        Log.e("zqerror", "获取问答异常:" + throwable.getMessage());
        // Both page loads answer a thrown error with the retry view.
        mView.showRetryView();
    }

    @Override
    public void addQuestionComment(String questionId, String content) {
        // There is no network check here; the content is signed and sent as given.
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("content", content);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.addQuestionComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId, content)
                .subscribe(this::showAction, this::showActionError));
    }

    @Override
    public void questionThumb(String questionId) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.questionThumb(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, questionId)
                .subscribe(this::showAction, this::showActionError));
    }

    /**
     * On success, the server's own message is what the view shows as confirmation.
     */
    private void showAction(PublicEntity entity) {
        if (entity.isSuccess()) {
            mView.showActionSuccess(entity.getMessage());
        } else {
            mView.showDataError(entity.getMessage());
        }
    }

    private void showActionError(Throwable throwable) {
        Log.e("zqerror", "问答操作异常:" + throwable.getMessage());
        // A thrown error from either action shows its exception message behind a fixed prefix.
        mView.showDataError("问答操作异常:" + throwable.getMessage());
    }
}

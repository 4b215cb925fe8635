/*
 * Loads and shows the past-paper list for the exam screen: category data (subjects and years),
 * pages of papers filtered by order, subject and year, the chapter list for one subject, and
 * starting a paper, either directly or after placing a free order. Every request follows the same
 * steps: reset the parameters held by the static ParameterUtils, put the request fields, take the
 * parameter map, sign it, and read its timestamp entry. The model call then receives the
 * authorization code, signature, timestamp and the same field values. Each result goes back to
 * mView, and each subscription is registered through BasePresenter.addSubscription.
 */
package com.talrivel.shanda.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.entity.ExamSubjectChildrenEntity;
import com.talrivel.shanda.entity.PublicEntity;
import com.talrivel.shanda.exam.contract.ExamRealTopicContract;
import com.talrivel.shanda.exam.entity.ExamListEntity;
import com.talrivel.shanda.exam.entity.ExamPracticeEntity;
import com.talrivel.shanda.exam.model.ExamRealTopicModel;
import com.talrivel.shanda.model.CLClassificationFragmentModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.NetWorkUtils;
import com.talrivel.shanda.util.ParameterUtils;
import com.talrivel.shanda.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 名称 : ExamRealTopicPresenter
 * 作用 : 真题列表数据
 */
public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements ExamRealTopicContract.Presenter {

    // 模型层
    private final ExamRealTopicModel examRealTopicModel;
    /**
     * Used only by getVocationData. It supplies the subject and year categories that the other
     * methods take as filters.
     */
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    // 上下文
    private final Context mContext;
    /**
     * Read from preferences once, in the constructor, with Constant.USERDEFAULTID when none is
     * stored. A user id saved later is not seen by this instance.
     */
    private final String userId;

    public ExamRealTopicPresenter(Context context) {
        mContext = context;
        examRealTopicModel = new ExamRealTopicModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取分类数据,专业和年份
     */
    @Override
    public void getVocationData() {
        // This request has no fields of its own. After noParams, the signed map holds only what
        // ParameterUtils puts there, and the model gets just the code, signature and timestamp.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(clClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP)).subscribe(entity -> {
                // An unsuccessful response is reported with the server's own message instead of
                // being shown as categories.
                if (entity.getSuccess()) {
                	mView.showVocationData(entity);
                } else {
                	mView.showDataError(entity.getMessage());
                }
        }, e -> {
            // A thrown error shows a message only when NetWorkUtils.isWifiByType is false.
            // Otherwise it quietly returns to the content view, so the user sees no error.
            Log.e("zqerror" ,"获取真题列表---分类数据异常:" + e.getMessage());
            if (!NetWorkUtils.isWifiByType(mContext)) {
            	mView.showDataError("没有网络连接,请检查网络!");
            } else {
            	mView.showContentView();
            }
        }));
    }

    /**
     * 获取真题列表数据
     *
     * @param page     页
     * @param order    排序
     * @param subjects 专业
     * @param year     年份
     */
    @Override
    public void getExamListData(String page, String order, String subjects, String year) {
        // Resetting first keeps fields from an earlier request, such as examId, out of this
        // signature. ParameterUtils is static, so its parameters are not owned by this presenter.
        ParameterUtils.resetParams();
        mView.showLoadingView();
        ParameterUtils.putParams("currentPage", page);
        // page must be a decimal integer string, or parseInt throws before any request is made.
        // The parsed value is kept final for the callback, which uses it to tell the first page
        // from later ones.
        final int currentPage = Integer.parseInt(page);
        // A null filter is left out of the signed map but still passed to the model, so the model
        // must ignore nulls in the same way for the signature to match.
        if (order != null) {
            ParameterUtils.putParams("order", order);
        }
        if (subjects != null) {
            ParameterUtils.putParams("subjectIds", subjects);
        }
        if (year != null) {
            ParameterUtils.putParams("year", year);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.getExamListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), page, order, subjects, year, userId)
                .subscribe(new Consumer<ExamListEntity>() {
                    @Override
                    public void accept(ExamListEntity examListEntity) throws Exception {
                    	mView.showContentView();
                        // Example: a successful response with an empty list on page 3 takes the
                        // second branch (applyResult, end of load-more). The same response on page
                        // 1 takes the third branch and shows the empty-state text. Only a response
                        // with success false reaches showDataError.
                        if (examListEntity.isSuccess() && examListEntity.getEntity() != null && examListEntity.getEntity().getList().size() != 0) {
                        	mView.showDataSuccess(examListEntity);
                        } else if (examListEntity.isSuccess() && (examListEntity.getEntity() == null || examListEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                            // 加载更多
                        	mView.applyResult();
                        	mView.showContentView();
                        } else if (examListEntity.isSuccess() && (examListEntity.getEntity() == null || examListEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                            // 刷新或者首页
                        	mView.showEmptyView("真题尚未上传,请稍后");
                        }else {
                        	mView.showDataError(examListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading view shown before the request is cleared either by the
                        // network-error view or by the content view. Which one depends on
                        // isWifiByType.
                        Log.e("zqerror","获取真题列表异常:" + throwable.getMessage());
                        if (!NetWorkUtils.isWifiByType(mContext)) {
                        	mView.showNetErrorView();
                        } else {
                            mView.showContentView();
                        }
                    }
                }));
    }

    /**
     * 开始真题
     *
     * @param examId 试卷id
     */
    @Override
    public void startTrueExam(String examId) {
        ParameterUtils.resetParams();
        // The signed fields are exactly userId and examId, the same two values handed to the
        // model.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.startTrueExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP),
                userId, examId).subscribe(new Consumer<ExamPracticeEntity>() {
            @Override
            public void accept(ExamPracticeEntity entity) throws Exception {
                if (entity.isSuccess()) {
                	mView.showTrueExam(entity);
                } else {
                	mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            	mView.showDataError(throwable.getMessage());
            }
        }));
    }

    /**
     * 免费试卷创建订单
     *
     * @param examId    试卷id
     * @param payType   支付方式
     * @param shopData  购买内容
     * @param orderForm 订单方式
     */
    @Override
    public void createFreeOrder(String examId, String payType, String shopData, String orderForm) {
        // examId is not part of the order's signed fields. It is used only by the follow-up
        // startTrueExam request inside flatMap.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap), signMap.get(Constant.TIME_STAMP),
                userId, payType, shopData, orderForm).filter(PublicEntity::isSuccess).flatMap(publicEntity -> {
            // The parameters are reset and signed again because the second request needs its own
            // field set and timestamp. Reusing signMap would sign the order fields instead.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("examId", examId);
            TreeMap<String, String> signMap1 = ParameterUtils.getParamsMap();
            return examRealTopicModel.startTrueExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap1), signMap1.get(Constant.TIME_STAMP), userId, examId);
        }).subscribe(new Consumer<ExamPracticeEntity>() {
            @Override
            public void accept(ExamPracticeEntity entity) throws Exception {
                if (entity.isSuccess()) {
                	mView.showTrueExam(entity);
                } else {
                	mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            	// A thrown error from either the order request or the start request ends up here,
            	// and its message is shown as is.
            	mView.showDataError(throwable.getMessage());
            }
        }));
    }

    /**
     * 获取章节列表,选中真题进行章节筛选的时候用到
     *
     * @param subjectId 专业id
     */
    @Override
    public void getSubjectChildrenList(String subjectId) {
        ParameterUtils.resetParams();
        // subjectId is both the only signed field and the only value sent. It is meant for the
        // chapter filter after a past paper has been chosen.
        ParameterUtils.putParams("subjectId", subjectId);
        TreeMap<String, String> signMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel.getSubjectChildrenList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(signMap),
                signMap.get(Constant.TIME_STAMP), subjectId).subscribe(new Consumer<ExamSubjectChildrenEntity>() {
            @Override
            public void accept(ExamSubjectChildrenEntity examSubjectChildrenEntity) throws Exception {
                if (examSubjectChildrenEntity.isSuccess()) {
                	mView.showSubjectChildSuccess(examSubjectChildrenEntity);
                } else {
                	mView.showDataError(examSubjectChildrenEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            	mView.showDataError(throwable.getMessage());
            }
        }));
    }
}

/*
 * Requests the course categories with no parameters of its own beyond what ParameterUtils adds,
 * and turns the reply into one of three view states: content, empty or retry.
 */
package com.talrivel.shanda.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.contract.ChooseLessonClassificationContract;
import com.talrivel.shanda.model.CLClassificationFragmentModel;
import com.talrivel.shanda.util.Constant;
import com.talrivel.shanda.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 选课分类: the subjects by parent ("0" for the top level).
 */
public class ChooseLessonClassificationPresenter extends BasePresenter<ChooseLessonClassificationContract.View> implements ChooseLessonClassificationContract.Presenter {

    private final CLClassificationFragmentModel model;

    public ChooseLessonClassificationPresenter(Context context) {
        model = new CLClassificationFragmentModel();
    }

    @Override
    public void getVocationData() {
        // The shared parameter set is cleared first, so entries left by an earlier request cannot
        // enter this signature.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The timestamp sent is read from the same map that was signed, so the request and its
        // signature carry one value.
        addSubscription(model.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.getSuccess()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        // A reply that arrives but reports failure shows the server's message;
                        // only a thrown error offers retry.
                        mView.showEmptyView(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取分类异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }
}

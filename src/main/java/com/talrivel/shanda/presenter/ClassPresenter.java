package com.talrivel.shanda.presenter;

import android.content.Context;

import com.talrivel.shanda.base.BasePresenter;
import com.talrivel.shanda.contract.ClassContract;

/**
 * 班级详情: the class page loads nothing yet.
 */
public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter {

    public ClassPresenter(Context context) {
    }
}

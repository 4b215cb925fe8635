package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 意见反馈: the user's feedback on the app.
 */
public interface SysFeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void addFeedback(String content);
    }
}

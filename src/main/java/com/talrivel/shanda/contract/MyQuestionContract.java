package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MyQuestionEntity;

/**
 * 我的问答 and 问答详情: the user's questions, paged; one question with its answers and comments,
 * commenting on it and liking it.
 */
public interface MyQuestionContract {
    interface View extends BaseViewI<MyQuestionEntity> {
        /** A comment or like went through; the message is the server's. */
        void showActionSuccess(String msg);
    }

    interface Presenter {
        void getMyQuestionList(String currentPage);

        void getQuestionDetail(String questionId, String currentPage);

        void addQuestionComment(String questionId, String content);

        void questionThumb(String questionId);
    }
}

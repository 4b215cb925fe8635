/*
 * Loads the user's community topics page by page, with the page number as a string and each page
 * returned as a MyTopicEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MyTopicEntity;

/**
 * 我的话题: the user's community topics, paged.
 */
public interface MyTopicContract {
    interface View extends BaseViewI<MyTopicEntity> {
    }

    interface Presenter {
        void getMyTopicList(String currentPage);
    }
}

package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MyPlayHistoryEntity;

/**
 * 播放记录: the lessons the user played, paged.
 */
public interface MyPlayHistoryContract {
    interface View extends BaseViewI<MyPlayHistoryEntity> {
    }

    interface Presenter {
        void getPlayHistory(String currentPage);
    }
}

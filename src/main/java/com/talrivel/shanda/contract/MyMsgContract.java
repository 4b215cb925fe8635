package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.MsgEntity;

/**
 * 我的消息: the paged messages, marking one read and deleting.
 */
public interface MyMsgContract {
    interface View extends BaseViewI<MsgEntity> {
    }

    interface Presenter {
        void getMsgList(String currentPage);

        void changeMsgStatus(String id);

        void removeMsg(String id);
    }
}

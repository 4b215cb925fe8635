/*
 * Fetches the user agreement; getProtocol takes no arguments and answers with a ProtocolEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ProtocolEntity;

/**
 * 用户协议
 */
public interface ProtocolContract {

    interface View extends BaseViewI<ProtocolEntity> {
    }

    interface Presenter {
        void getProtocol();
    }
}

/*
 * The presenter declares no requests, and the view has only the BaseViewI callbacks typed to
 * PublicEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * 班级详情
 */
public interface ClassContract {

    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
    }
}

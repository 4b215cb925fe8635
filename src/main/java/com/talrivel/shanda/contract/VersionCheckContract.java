/*
 * Checks for a newer app version with no arguments; the answer arrives as a VersionCheckEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.VersionCheckEntity;

/**
 * 版本检查
 */
public interface VersionCheckContract {

    interface View extends BaseViewI<VersionCheckEntity> {
    }

    interface Presenter {
        void checkVersion();
    }
}

/*
 * Loads one article and its recommendations by article id; the result arrives through BaseViewI as
 * an InformationListEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.InformationListEntity;

/**
 * One news article with its recommendations.
 */
public interface InformationListFragmentContract {

    interface View extends BaseViewI<InformationListEntity> {
    }

    interface Presenter {
        void getInformationList(String articleId);
    }
}

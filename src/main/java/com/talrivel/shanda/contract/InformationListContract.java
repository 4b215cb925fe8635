package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.InformationDataListEntity;
import com.talrivel.shanda.entity.InformationTypeListEntity;

/**
 * The news list: the type tabs and the pages of articles of a type.
 */
public interface InformationListContract {

    interface View extends BaseViewI<InformationTypeListEntity> {
        void showTypeListSuccess(InformationTypeListEntity entity);

        void showDataListSuccess(InformationDataListEntity entity);
    }

    interface Presenter {
        void getTypeList();

        void getDataList(String currentPage, String typeId, int page);
    }
}

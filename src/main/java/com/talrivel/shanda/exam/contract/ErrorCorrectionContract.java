/*
 * Pairs a Presenter that sends a question correction or a list of image files with a View, typed
 * on PublicEntity, whose extra callback receives an ImgEntity.
 */
package com.talrivel.shanda.exam.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

public interface ErrorCorrectionContract {

    interface View extends BaseViewI<PublicEntity> {
        void updateImg(ImgEntity entity);
    }

    interface Presenter {
        void errorCurrection(String type,String questionId,String err);//纠错

        void updateImg(ArrayList<File> files);//添加图片
    }
}

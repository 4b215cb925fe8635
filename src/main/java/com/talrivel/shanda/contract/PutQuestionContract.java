/*
 * Asks a teacher a question in three steps: load that teacher's question types, upload the photo
 * files, then post. The upload answers through updateImg with an ImgEntity. putQuestion sends
 * every field as a string, including the privacy flag and the images.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ImgEntity;
import com.talrivel.shanda.entity.PutQuestionEntity;
import com.talrivel.shanda.entity.QuestionClassificationEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * 提问: the teacher's question type, uploading the photos and posting the question.
 */
public interface PutQuestionContract {

    interface View extends BaseViewI<QuestionClassificationEntity> {
        void updateImg(ImgEntity entity);

        void showPutQuestionSuccess(PutQuestionEntity entity);
    }

    interface Presenter {
        void getQuestionClassification(String teacherId);

        void updateImg(ArrayList<File> files);

        void putQuestion(String isPrivate, String typeId, String teacherId, String content, String imgs);
    }
}

package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.ChooseBannerEntity;
import com.talrivel.shanda.entity.RecommendEntity;

/**
 * 选课推荐: the banner slides and the courses recommended to the user.
 */
public interface ChooseLessonRecommendContract {

    interface View extends BaseViewI<RecommendEntity> {
        void showBanner(ChooseBannerEntity entity);
    }

    interface Presenter {
        void getBanner();

        void getRecommendList();
    }
}

/*
 * Pages through the user's gift cards and activates one by its id, card code and card password.
 * The view has a GiftCardEntity callback besides the BaseViewI ones.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.GiftCardEntity;

/**
 * 礼品卡: the user's gift cards, paged, and activating one.
 */
public interface GiftCardContract {
    interface View extends BaseViewI<GiftCardEntity> {
        void showGiftCardData(GiftCardEntity giftCardEntity);
    }

    interface Presenter {
        void getGiftCardList(String currentPage);

        void activationCard(String giftId, String code, String codePwd);
    }
}

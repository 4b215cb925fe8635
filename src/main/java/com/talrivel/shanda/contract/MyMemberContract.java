/*
 * Membership contract: BaseViewI carries the plan list as a UserMemberListEntity, while the user's
 * own membership state comes through showIsMember as a UserMemberEntity.
 */
package com.talrivel.shanda.contract;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.UserMemberEntity;
import com.talrivel.shanda.entity.UserMemberListEntity;

/**
 * 我的会员: the user's membership, and the plans on offer.
 */
public interface MyMemberContract {
    interface View extends BaseViewI<UserMemberListEntity> {
        void showIsMember(UserMemberEntity entity);
    }

    interface Presenter {
        void queryMyMember(String currPage);

        void queryUserMemberList();
    }
}

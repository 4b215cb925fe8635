package com.talrivel.shanda.contract;

import android.os.Message;

import com.talrivel.shanda.base.BaseViewI;
import com.talrivel.shanda.entity.BaseBean;
import com.talrivel.shanda.entity.PublicEntity;

/**
 * The me tab: the profile header and the agent check behind the promotion and income entries.
 */
public interface MeFragmentContract {
    interface View extends BaseViewI<PublicEntity> {
        /**
         * The agent status; 2 = approved.
         */
        void showCheckAgentSuccess(BaseBean<Integer> integerBaseBean);

        /**
         * Login, logout and other app events posted on the bus.
         */
        void updateUserInfo(Message message);
    }

    interface Presenter {
        void getUserInfo();

        void checkAgentUser();
    }
}

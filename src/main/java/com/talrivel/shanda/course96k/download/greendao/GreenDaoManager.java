package com.talrivel.shanda.course96k.download.greendao;

import com.talrivel.shanda.app.DemoApplication;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the download database once and hands out sessions on it.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "own_download.db";
    private static GreenDaoManager instance;
    private final DaoMaster daoMaster;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    /**
     * A session without an identity cache, so that it reads what the download service wrote.
     */
    public DaoSession getNewSession() {
        return daoMaster.newSession(IdentityScopeType.None);
    }
}

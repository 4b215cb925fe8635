package com.talrivel.shanda.util;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.constant.Address;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.download.greendao.OwnDownloadInfoDao;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The video SDK's address resolution: a video code to a playable HTTP address (asked of the
 * server), and a downloaded lesson's url to its file on this device. Results arrive on the main
 * thread.
 */
public class NSKUtils {

    private static NSKUtils instance;

    public static synchronized NSKUtils getInstance() {
        if (instance == null) {
            instance = new NSKUtils();
        }
        return instance;
    }

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);

        void nskStandardError(String errorMsg);
    }

    public interface NskLocalAudioResultUrlListener {
        void nskLocalAudioResultUrl(String url);
    }

    public interface NskLocalVideoResultUrlListener {
        void nskLocalVideoResultUrl(String url);
    }

    /**
     * A player that also takes local videos gets a finished download of the code as its file;
     * any other code is resolved by the server.
     */
    public void setNskStandardResultUrlListener(final NskStandardResultUrlListener listener, String videoCode) {
        String path = listener instanceof NskLocalVideoResultUrlListener ? localFile(videoCode) : null;
        if (path != null) {
            ((NskLocalVideoResultUrlListener) listener).nskLocalVideoResultUrl(path);
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("videoCode", videoCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().resolveVideoCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), videoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        listener.nskStandardResultUrl(entity.getEntity());
                    } else {
                        listener.nskStandardError(entity.getMessage());
                    }
                }, throwable -> listener.nskStandardError("视频地址解析失败"));
    }

    /**
     * Answers the file of the finished download whose url is the given one, or null when there is
     * none or its file is gone.
     */
    public void setNskLocalAudioResultUrlListener(NskLocalAudioResultUrlListener listener, String url) {
        listener.nskLocalAudioResultUrl(localFile(url));
    }

    private String localFile(String url) {
        String path = null;
        if (url != null) {
            OwnDownloadInfo info = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                    .where(OwnDownloadInfoDao.Properties.Url.eq(url), OwnDownloadInfoDao.Properties.Status.eq(OwnDownloadInfo.STATUS_FINISH))
                    .limit(1).unique();
            if (info != null) {
                path = DownloadManager.getFilePath(info.getDownloadId());
            }
        }
        return path;
    }
}

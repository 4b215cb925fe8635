package com.talrivel.shanda.service;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shanda.course96k.Message.Cons;
import com.talrivel.shanda.course96k.Message.DownloadMessage;
import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shanda.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shanda.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shanda.util.NSKUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Binder of the download service: runs the downloads of the OwnDownloadInfo table through the
 * video SDK's DownloadManager, keeps each record's status and progress, and posts a sticky
 * DownloadMessage on every change. A lesson's url is its video code, resolved by NSKUtils first.
 * The SDK reports on its own thread; the reports are handled on the main thread.
 */
public class ImplDownloadService extends Binder implements DownloadManager.DownloadListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OwnDownloadInfoDao dao;

    public ImplDownloadService() {
        dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        DownloadManager.setDownloadListener(this);
    }

    /**
     * Records a new lesson to download (a lesson already recorded keeps its record) and starts it.
     */
    public void callAddDownload(OwnDownloadInfo info) {
        if (find(info.getDownloadId()) == null) {
            info.setStatus(OwnDownloadInfo.STATUS_WAIT);
            dao.insert(info);
        }
        callGoOnDownload(info.getDownloadId(), info.getUrl(), info.isVideo());
    }

    /**
     * Starts or resumes a download; the SDK goes on from the partial file. url is the lesson's
     * video code (an audio lesson's too), resolved to its address first.
     */
    public void callGoOnDownload(final String downloadId, String url, boolean isVideo) {
        setStatus(downloadId, OwnDownloadInfo.STATUS_WAIT);
        NSKUtils.getInstance().setNskStandardResultUrlListener(new NSKUtils.NskStandardResultUrlListener() {
            @Override
            public void nskStandardResultUrl(String httpUrl) {
                // paused or deleted while the code was resolved
                OwnDownloadInfo info = find(downloadId);
                if (info != null && info.getStatus() == OwnDownloadInfo.STATUS_WAIT) {
                    DownloadManager.start(downloadId, httpUrl);
                }
            }

            @Override
            public void nskStandardError(String errorMsg) {
                Log.e("zqdown", "解析下载地址失败: " + errorMsg);
                setStatus(downloadId, OwnDownloadInfo.STATUS_ERROR);
            }
        }, url);
    }

    public void callPauseDownload(String downloadId, String url, boolean isVideo) {
        DownloadManager.pause(downloadId);
        setStatus(downloadId, OwnDownloadInfo.STATUS_PAUSE);
    }

    /**
     * Cancels the downloads, removes their files and records; done when it returns.
     */
    public void calldeleteDownloadInfo(ArrayList<String> msgIds) {
        for (String downloadId : msgIds) {
            DownloadManager.delete(downloadId);
            OwnDownloadInfo info = find(downloadId);
            if (info != null) {
                dao.delete(info);
            }
        }
        EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_CHANGE));
    }

    /**
     * Stores whether a row of the downloading list is ticked.
     */
    public void callUpdateLocalDb(boolean checked, String msgId) {
        OwnDownloadInfo info = find(msgId);
        if (info != null) {
            info.setChecked(checked);
            dao.update(info);
        }
    }

    /**
     * 保存下载: pauses every download and marks the running and waiting ones as interrupted, to be
     * resumed at the next start.
     */
    public void callSaveDownload() {
        DownloadManager.pauseAll();
        for (OwnDownloadInfo info : dao.loadAll()) {
            if (info.getStatus() == OwnDownloadInfo.STATUS_DOWNLOADING || info.getStatus() == OwnDownloadInfo.STATUS_WAIT) {
                info.setStatus(OwnDownloadInfo.STATUS_STOP);
                dao.update(info);
            }
        }
    }

    @Override
    public void onProgress(final String downloadId, final long bytes, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OwnDownloadInfo info = find(downloadId);
                // a report that was on its way when the download was paused
                if (info == null || (info.getStatus() != OwnDownloadInfo.STATUS_WAIT && info.getStatus() != OwnDownloadInfo.STATUS_DOWNLOADING)) {
                    return;
                }
                info.setStatus(OwnDownloadInfo.STATUS_DOWNLOADING);
                info.setProgress(bytes);
                info.setTotal(total);
                dao.update(info);
                EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_CHANGE));
            }
        });
    }

    @Override
    public void onFinish(final String downloadId, final String filePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OwnDownloadInfo info = find(downloadId);
                if (info == null) {
                    return;
                }
                info.setStatus(OwnDownloadInfo.STATUS_FINISH);
                info.setTotal(new File(filePath).length());
                info.setProgress(info.getTotal());
                dao.update(info);
                EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_FINISH));
            }
        });
    }

    @Override
    public void onError(final String downloadId, Exception error) {
        Log.e("zqdown", "下载失败: " + downloadId, error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setStatus(downloadId, OwnDownloadInfo.STATUS_ERROR);
            }
        });
    }

    private OwnDownloadInfo find(String downloadId) {
        return dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    private void setStatus(String downloadId, int status) {
        OwnDownloadInfo info = find(downloadId);
        if (info != null) {
            info.setStatus(status);
            dao.update(info);
            EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_CHANGE));
        }
    }
}

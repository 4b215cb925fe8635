/*
 * Android service that gives each binding client the one ImplDownloadService created in onCreate.
 * That binder registers itself as the download SDK's listener in its constructor, and onDestroy
 * clears the listener again.
 */
package com.talrivel.shanda.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.koo96.sdk.DownloadManager;

/**
 * The download service; its binder ImplDownloadService does the work.
 */
public class DownloadService extends Service {

    private ImplDownloadService downloadService;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadService = new ImplDownloadService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return downloadService;
    }

    @Override
    public void onDestroy() {
        DownloadManager.setDownloadListener(null);
        super.onDestroy();
    }
}

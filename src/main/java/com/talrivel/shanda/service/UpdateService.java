/*
 * Each start command that carries a URL spawns a thread that streams the file to disk in 8 KB
 * chunks. The thread then switches to the main thread to launch the installer or show a failure
 * toast, and stops the service for that startId.
 */
package com.talrivel.shanda.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talrivel.shanda.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app from the "downloadUrl" extra into the app's cache folder, then
 * hands the file to the package installer and stops.
 */
public class UpdateService extends Service {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra ends this start at once, without downloading.
        final String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        ToastUtil.showShort("开始下载新版本");
        new Thread(() -> {
            // Falls back to the internal cache when external storage is unavailable; the fixed
            // name means each download overwrites the last.
            File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "update.apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Runs after both streams have closed, on success or failure.
                    connection.disconnect();
                }
                // The installer launch and the toasts go back through the main-thread handler.
                handler.post(() -> {
                    install(apk);
                    stopSelf(startId);
                });
            } catch (Exception e) {
                Log.e("zqupdate", "下载新版本异常:" + e.getMessage());
                // Removes any partial file, so a failed download leaves nothing to install.
                apk.delete();
                handler.post(() -> {
                    ToastUtil.showShort("下载新版本失败");
                    stopSelf(startId);
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // fails.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context; the grant lets the
        // installer read the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

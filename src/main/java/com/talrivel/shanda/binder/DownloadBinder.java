package com.talrivel.shanda.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrivel.shanda.service.DownloadService;
import com.talrivel.shanda.service.ImplDownloadService;

/**
 * Starts and binds the download service once for the whole app. getDownloadService() is null
 * until the bind has completed.
 */
public class DownloadBinder {

    private static DownloadBinder instance;
    private final Context context;
    private ImplDownloadService downloadService;
    /** Run when the bind answers, for work that waited for the service. */
    public Runnable onBound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = (ImplDownloadService) service;
            if (onBound != null) onBound.run();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    private DownloadBinder(Context context) {
        this.context = context.getApplicationContext();
        Intent intent = new Intent(this.context, DownloadService.class);
        this.context.startService(intent);
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder(context);
        }
        return instance;
    }

    public ImplDownloadService getDownloadService() {
        return downloadService;
    }

    /**
     * Unbinds and stops the service; the next getInstance starts it again.
     */
    public void stopService() {
        synchronized (DownloadBinder.class) {
            instance = null;
        }
        downloadService = null;
        context.unbindService(connection);
        context.stopService(new Intent(context, DownloadService.class));
    }
}

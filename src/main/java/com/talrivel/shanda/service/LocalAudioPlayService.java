/*
 * Creates one audio binder per service instance, returns that same binder to every client that
 * binds, and releases its player when the service is destroyed.
 */
package com.talrivel.shanda.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plays downloaded audio in the background; its binder ImplLocalAudioPlayService does the work.
 */
public class LocalAudioPlayService extends Service {

    private ImplLocalAudioPlayService audioService;

    @Override
    public void onCreate() {
        super.onCreate();
        audioService = new ImplLocalAudioPlayService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return audioService;
    }

    @Override
    public void onDestroy() {
        audioService.release();
        super.onDestroy();
    }
}

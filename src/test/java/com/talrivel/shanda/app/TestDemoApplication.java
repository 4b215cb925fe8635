package com.talrivel.shanda.app;

import com.facebook.soloader.SoLoader;
import com.talrivel.shanda.TestServer;

/**
 * The application under Robolectric: the JVM has no native library folder, so SoLoader is put in
 * test mode before the app starts its image pipeline. At a test's end the replies still in flight
 * are let in first: one that came while the next test sets up would run before its application
 * exists.
 */
public class TestDemoApplication extends DemoApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        TestServer.settle();
        super.onTerminate();
    }
}

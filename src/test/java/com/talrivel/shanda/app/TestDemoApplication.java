package com.talrivel.shanda.app;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: the JVM has no native library folder, so SoLoader is put in
 * test mode before the app starts its image pipeline.
 */
public class TestDemoApplication extends DemoApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

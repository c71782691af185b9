package com.solvotra.aeyese.start;

import com.facebook.soloader.SoLoader;
import com.lordenor.qwapp.QWApplication;

/** The app under Robolectric, which gives no native library folder: SoLoader is put in test mode first. */
public class RobolectricApplication extends QWApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

package com.lordenor.qwapp;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's global set-up: Fresco for every SimpleImageView, and the instance that code without a
 * context of its own reads settings from.
 */
public class QWApplication extends Application {
    private static QWApplication instance;

    public static QWApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}

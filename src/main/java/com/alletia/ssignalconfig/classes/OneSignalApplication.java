package com.alletia.ssignalconfig.classes;

import android.app.Application;

/**
 * The application base of the OneSignal stack: the running instance, which the library's
 * preferences (AirlaunchPrefs) and database use as their context, is kept once it is created.
 */
public class OneSignalApplication extends Application {
    public static OneSignalApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}

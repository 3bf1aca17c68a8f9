package com.quasatia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersion {
    /**
     * The host app's versionCode, which the server keeps per registration.
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Flags 0 fetch only the base package info, which holds versionCode.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}

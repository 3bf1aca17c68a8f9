package com.quasatia.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The "display over other apps" permission that overlays need.
 */
public class OverlayManager {
    /**
     * Settings.canDrawOverlays needs API 23 or later.
     */
    public static boolean isOverlayEnabled(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system screen that grants the permission, unless it is granted; an activity gets
     * the answer in onActivityResult with requestCode.
     */
    public static void checkEnabled(Context context, int requestCode) {
        if (isOverlayEnabled(context)) return;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // Only an activity can get the result; other contexts just open the screen.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

package com.quasatia.sdk.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class WindowReadyChecker {
    /**
     * True while a pressage can't be seen yet: the screen is off or locked.
     */
    public static boolean shouldWait(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isInteractive is false while the screen is off. isKeyguardLocked is true while the lock
        // screen shows, even with the screen on.
        return !powerManager.isInteractive() || keyguardManager.isKeyguardLocked();
    }
}
